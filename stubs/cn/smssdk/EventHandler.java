// Stand-in for SMSSDK (cn.smssdk, not served; an SMS code service): the result of one SMS request.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
