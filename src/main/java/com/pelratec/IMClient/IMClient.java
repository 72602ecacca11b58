/*
 * Keeps one length-prefixed JSON socket session with a chat server, driven as a state machine on
 * its own "send_msg" HandlerThread. Each step (check, connect, login, join room) posts the next
 * WHAT_* code on success or a delayed retry on failure. Every outgoing request is recorded by
 * tmp_msg_id with its type, so a later MSG_RESPONSE can be routed back to the request that caused
 * it. A pool thread reads framed replies, and results reach OnIMChangeListener through a Handler
 * bound to the thread that built the client. Heartbeat and user-refresh loops start after joining
 * the room; any send or read failure posts RESET, which stops the loops, closes the socket and
 * starts again at the check step.
 */
package com.pelratec.IMClient;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.NetUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.IMClient.mapping.BaseMsgStruct;
import com.pelratec.IMClient.mapping.BaseResultStruct;
import com.pelratec.IMClient.mapping.Error;
import com.pelratec.IMClient.mapping.JoinChatRoomMsgStruct;
import com.pelratec.IMClient.mapping.LoginMsgStruct;
import com.pelratec.IMClient.mapping.MsgResult;
import com.pelratec.IMClient.mapping.RequestMsgStruct;
import com.pelratec.IMClient.mapping.ResultCacheMsgStruct;
import com.pelratec.IMClient.mapping.ResultMsgStruct;
import com.pelratec.IMClient.mapping.ResultUsersStruct;
import com.pelratec.IMClient.mapping.SendMsgStruct;
import com.pelratec.IMClient.mapping.UpdateUsersStruct;
import com.pelratec.ReaderApplication;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.utils.LoginUtils;
import com.pelratec.report.sensors.SensorsStatHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;

/**
 * The instance is itself the Handler on the send_msg Looper, so state-machine steps posted from
 * any thread run one at a time in handleMessage.
 */
public class IMClient extends Handler{

    /**
     * Callbacks are delivered through the handler field, so they run on the Looper of the thread
     * that constructed the client. The cached-record callbacks in start() are the exception: they
     * run directly on start()'s caller.
     */
    public interface OnIMChangeListener{

        public void onMessage(List<MsgResult> list);

        public void onUpdateUsers(ResultUsersStruct userInfo);

        public void onNotLogin ();

        public void onError ();

    }
    public static final String TAG = "IMClient";

    /**
     * Upper bound on one received body: 3 * 1024 * 1024 = 3,145,728 bytes. A header outside
     * 1..this is skipped by the listener.
     */
    public static final int MAX_RECEIVE_BYTE_LENGTH = 3 * 1024 * 1024;

    /**
     * Size cap for mTmpMsgIdArray. Once it is reached, one entry is evicted before each new
     * request is recorded.
     */
    public static final int MAX_TEMP_MSG_RECORD_COUNT = 10000;

    public static final int WHAT_CHECK = 1;

    public static final int WHAT_CHECK_BY = 2;

    public static final int WHAT_CHECK_NOT_PASS = 3;

    /**
     * The shifted codes evaluate to WHAT_RESET 8, WHAT_QUIT 10, WHAT_LOGIN_SUCCESS 11 and
     * WHAT_CONNECT 14. Together with the literals, every code is distinct within 1..19, so each
     * case label in handleMessage is unique.
     */
    public static final int WHAT_RESET = 1 << 3;

    public static final int WHAT_SEND = 9;

    public static final int WHAT_QUIT = (1 << 1) | (1 << 3);

    public static final int WHAT_LOGIN_SUCCESS = (1 << 1) | (1 << 0) | (1 << 3);

    public static final int WHAT_JOIN_CHAT_ROOM_SUCCESS = 12;

    public static final int WHAT_CONNECT_SUCCESS = 13;

    public static final int WHAT_CONNECT = (1 << 2) | (1 << 1) |(1 << 3);

    public static final int WHAT_LOGIN = 15;

    public static final int WHAT_JOIN_CHAT_ROOM = 16;

    public static final int WHAT_LOGIN_FAILED = 17;

    public static final int WHAT_JOIN_CHAT_ROOM_FAILED = 18;

    public static final int WHAT_CONNECT_FAILED = 19;

    /**
     * Owns the Looper this Handler runs on. quit() stops it and sets it to null, after which
     * sendMessageAtTime drops every message.
     */
    private HandlerThread msgSendHandlerThread = null;

    private OnIMChangeListener onMessageListener;

    private Socket socket = null;

    /**
     * Set by initFTTOAndSN only when no sn could be extracted. Otherwise it stays empty, so
     * checkBy re-runs the extraction on every pass.
     */
    private String cookie = "";

    private String sn = "";

    /**
     * Request id counter, starting at 0 so the first id is 1. quit() never resets it, so ids keep
     * rising across sessions.
     */
    private int tmpMsgId = 0;

    /**
     * A no-argument Handler binds to the constructing thread's Looper, so that thread must have
     * one. It is used only to post listener callbacks and parsed results.
     */
    private Handler handler = new Handler();

    /**
     * These three flags are set by the wakeUp* methods and cleared by the stopUp* methods. The
     * loops only notice a change the next time they test the flag.
     */
    private boolean beatThreadIsRunning = false;

    private boolean updateUserThreadIsRunning = false;

    private boolean responseListenerThreadIsRunning = false;

    /**
     * Counts connect failures and is reset to 0 once it passes 3 and on quit. A successful connect
     * does not reset it.
     */
    private int mConnectFailureCount;

    /**
     * Shared by the listener, the heartbeat loop, the user-refresh loop and the dump task in quit.
     * A loop that has not yet noticed its stop flag still holds one of the 8 threads.
     */
    private ExecutorService executors = Executors.newFixedThreadPool(8);

    /**
     * Updated only after a successful flush. The heartbeat loop compares against it so a beat is
     * sent only when the link has been idle.
     */
    private long mLastSendDataToServerTimestamp;

    /**
     * Maps tmp_msg_id to the request's MsgType, so handleReceiveData can tell which request a
     * MSG_RESPONSE answers.
     */
    private Map<Integer, Integer> mTmpMsgIdArray = new ConcurrentHashMap<>();

    /**
     * Identity token: a BeatRunnable keeps looping only while it is the instance stored here.
     * Starting a new one retires any older loop, even if the running flag went back to true before
     * the old loop woke up.
     */
    private volatile Runnable mBeatRunnable;

    private volatile Runnable mUpdateUsersRunnable;

    /**
     * While 0, updateServerAddress may ask for a new address once. It is set to 1 after that
     * request and cleared only by a successful socket open or by quit.
     */
    private int mUpdateAddressCount;
    private IMClient(){}

    /**
     * Needs a started thread so getLooper has a Looper to return; create() starts it first.
     */
    private IMClient(HandlerThread msgSendHandlerThread){
        super(msgSendHandlerThread.getLooper());
        this.msgSendHandlerThread = msgSendHandlerThread;
    }

    /**
     * The only way to obtain an instance. It starts the dedicated looper thread that all
     * state-machine messages run on.
     */
    public static IMClient create(){
        HandlerThread handlerThread = new HandlerThread("send_msg");
        handlerThread.start();
        return new IMClient(handlerThread);
    }

    public void setOnMessageListener(OnIMChangeListener onMessageChangeListener){
        this.onMessageListener = onMessageChangeListener;
    }

    /**
     * Every sendMessage, sendEmptyMessage and delayed variant ends up here. After the looper
     * thread is gone, messages are silently discarded but still reported as accepted (true).
     */
    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        if(msgSendHandlerThread != null && msgSendHandlerThread.isAlive()) {
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Each case handles one step, and each step usually posts the next code. Chaining through
        // the queue keeps socket work off the caller's thread and in one order.
        switch (msg.what){

            case WHAT_CHECK:
                check();
                break;
            case WHAT_CHECK_BY:
                checkBy();
                break;
            case WHAT_CHECK_NOT_PASS:
                checkNotPass();
                break;
            case WHAT_RESET:
                reset();
                break;
            case WHAT_SEND:
                sendChatRoomMsg((String)msg.obj);
                break;
            case WHAT_QUIT:
                quit();
                break;
            case WHAT_LOGIN_SUCCESS:
                loginSuccess();
                break;
            case WHAT_LOGIN:
                login();
                break;
            case WHAT_JOIN_CHAT_ROOM:
                joinChatRoom();
                break;
            case WHAT_JOIN_CHAT_ROOM_SUCCESS:
                joinChatRoomSuccess();
                break;
            case WHAT_LOGIN_FAILED:
                loginFailed();
                break;
            case WHAT_JOIN_CHAT_ROOM_FAILED:
                joinChatRoomFailed();
                break;
            case WHAT_CONNECT_SUCCESS:
                connectSuccess();
                break;
            case WHAT_CONNECT:
                connect();
                break;
            case WHAT_CONNECT_FAILED:
                connectFailed();
                break;

        }
    }

    /**
     * Synchronized because ids are drawn from the looper thread and from the pool threads running
     * the beat and user-refresh loops.
     */
    private synchronized int getTmpMsgId(){
        tmpMsgId ++;
        return tmpMsgId;
    }

    private boolean isLoginToFT(){
        return UCManager.ins().isLogin();
    }

    /**
     * Applies group 1 of PATTERN_SN to the stored cookie. If it does not match, sn keeps its
     * earlier value, so the whole cookie is stored only while sn is still empty.
     */
    private void initFTTOAndSN(){

        String ftto = UCManager.ins().getCookie();

        Matcher matcher = LoginUtils.PATTERN_SN.matcher(ftto);

        if(matcher.find()){

            sn = matcher.group(1);
        }

        if(TextUtils.isEmpty(sn)){

            cookie = ftto;
            sn = "";
        }
    }

    private void showCacheChatRecordList(){

        List<MsgResult> cachedMessages = IMClientCache.getCacheChatRecordList();

        // The retry counters are zero only before the first connect attempt since creation or
        // since the last quit reset params. After one wifi attempt the sum is 1, so later starts
        // skip showing the cache.
        if(params.i4gRetry + params.wifiRetry == 0 && onMessageListener != null && cachedMessages != null && !cachedMessages.isEmpty()){
            onMessageListener.onMessage(cachedMessages);
        }
    }

    private void showCacheUsersRecordList(){

        ResultUsersStruct userInfo = IMClientCache.getCacheUserRecord();

        if(params.i4gRetry + params.wifiRetry == 0 && onMessageListener != null && userInfo != null){

            onMessageListener.onUpdateUsers(userInfo);
        }
    }

    /**
     * Clears isQuit before the RESET is queued, because sendMsgToServer and reconnect both do
     * nothing while it is true.
     */
    public void start(){
        isQuit = false;

        showCacheChatRecordList();

        showCacheUsersRecordList();

        sendEmptyMessage(WHAT_RESET);
    }

    private boolean isQuit = false;

    /**
     * The stop flags are cleared before the socket is closed. That way, when the close makes the
     * blocked listener's read throw, its catch sees the flag false and does not queue a second
     * RESET.
     */
    private synchronized void reset(){
        stopUpBeatThread();
        stopUpUpdateUserThread();
        stopUpResponseListenerThread();

        destroySocket();

        sendEmptyMessage(WHAT_CHECK);
    }

    /**
     * QUIT_CHAT_ROOM and LOGOUT are sent first, while isQuit is false and the socket is open,
     * because sendMsgToServer returns at once once isQuit is set.
     */
    private synchronized void quit(){

        quitChatRoom();

        logout();

        isQuit = true;

        stopUpBeatThread();
        stopUpUpdateUserThread();
        stopUpResponseListenerThread();

        destroySocket();

        mUpdateAddressCount = 0;
        mConnectFailureCount = 0;

        if(msgSendHandlerThread != null) {
            msgSendHandlerThread.quit();
            msgSendHandlerThread = null;
        }

        // Drops pending delayed retries (CHECK, CONNECT, LOGIN, JOIN) so none of them restart the
        // session.
        removeCallbacksAndMessages(null);

        // Reports this session's counters before params is replaced. The fresh params also lets
        // the next start() show the cache again.
        SensorsStatHelper.sensorIM(ReaderApplication.getContext(), params.i4gRetry, params.wifiRetry, params.sendCount, params.sendFailureCount, params.receivedCount, params.parsedErrorCount);

        params = new ParamsStruct();

        executors.execute(new Runnable() {

            @Override
            public void run() {

                IMClientCache.dump();

            }
        });
    }

    /**
     * Closes the socket but keeps the field pointing at it. A later send on it fails the
     * isServerClose probe and triggers a reconnect.
     */
    private void destroySocket(){

        try {
            if (socket != null) {
                socket.close();
            }
        }
        catch (IOException e){
            e.printStackTrace();
        }
    }

    private boolean isValidEnvironment(){
        return NetUtils.isNetworkAvailable() && isLoginToFT();
    }

    /**
     * Per-session counters, replaced with a new instance in quit(). Retry counts are split by the
     * network type seen at connect time.
     */
    static class ParamsStruct {
        int checkRetry = 0;
        int i4gRetry = 0;
        int wifiRetry = 0;
        int sendCount = 0;
        int sendFailureCount = 0;
        int receivedCount = 0;
        int parsedErrorCount = 0;

    }

    private ParamsStruct params = new ParamsStruct();

    /**
     * Runs until both conditions hold. Not logged in reports onNotLogin, no network reports
     * onError, and either way CHECK is retried after 1 s through WHAT_CHECK_NOT_PASS.
     */
    private void check(){

        params.checkRetry ++;

        if(!isLoginToFT()){

            onNotLoginInMainThread();

            sendEmptyMessage(WHAT_CHECK_NOT_PASS);

        } else if(!NetUtils.isNetworkAvailable()){

            sendEmptyMessage(WHAT_CHECK_NOT_PASS);

            onErrorInMainThread();

        } else {

            sendEmptyMessage(WHAT_CHECK_BY);
        }
    }

    private void checkBy(){


        if (TextUtils.isEmpty(cookie)) {
            // 初始化cookie
            initFTTOAndSN();
        }

        sendEmptyMessage(WHAT_CONNECT);
    }

    private void checkNotPass(){

        sendEmptyMessageDelayed(WHAT_CHECK, 1000);
    }

    /**
     * The attempt is counted before the address is validated, so an unusable address still adds to
     * wifiRetry or i4gRetry. The Socket constructor connects synchronously and blocks the looper
     * thread until it succeeds or throws.
     */
    private void connect(){

        try {

            if (NetUtils.isWifiEnable()) {
                params.wifiRetry++;
            } else {
                params.i4gRetry++;
            }

            String ip = IMClientSharedPreferences.getInstance().getIMServerIP();

            int port = IMClientSharedPreferences.getInstance().getIMServerPort();

            // Accepts ports 1..65534 only. An empty ip or a port outside that range asks for a
            // fresh address and goes straight to the failure path.
            if (TextUtils.isEmpty(ip) || port <= 0 || port >= 65535) {

                updateServerAddress();
                sendEmptyMessage(WHAT_CONNECT_FAILED);

            } else {

                socket = new Socket(ip, port);
                socket.setKeepAlive(true);
                socket.setReuseAddress(true);
                mUpdateAddressCount = 0;
                sendEmptyMessage(WHAT_CONNECT_SUCCESS);
            }
        }
        catch (IOException e){
            e.printStackTrace();
            sendEmptyMessage(WHAT_CONNECT_FAILED);
        }
    }

    /**
     * Guarded by mUpdateAddressCount, so repeated failures request at most one address refresh
     * until a connect succeeds or the client quits.
     */
    private void updateServerAddress(){

        if (mUpdateAddressCount == 0) {
            mUpdateAddressCount ++;
            IMServerAddressManager.tryToUpdateIMServerAddress(ReaderApplication.getContext(), true);
        }
    }

    /**
     * The listener must be running before LOGIN is sent, because the login outcome arrives only as
     * a response read by that thread.
     */
    private void connectSuccess(){

        wakeUpResponseListenerThread();

        sendEmptyMessage(WHAT_LOGIN);
    }

    private void connectFailed(){

        // The threshold fires on the 4th failure: counts 1, 2 and 3 pass, 4 resets the counter to
        // 0 and requests a new address. Every failure also closes the socket, retries CONNECT
        // after 1 s and reports onError.
        mConnectFailureCount ++;
        if (mConnectFailureCount > 3) {
            mConnectFailureCount = 0;
            LogUtils.e(TAG, "连接失败3次，尝试更新服务器地址!");
            updateServerAddress();
        }

        destroySocket();

        sendEmptyMessageDelayed(WHAT_CONNECT, 1000);

        onErrorInMainThread();
    }

    /**
     * The outcome comes back asynchronously. handleReceiveData matches the response's tmp_msg_id
     * to LOGIN and posts WHAT_LOGIN_SUCCESS or WHAT_LOGIN_FAILED.
     */
    private void login(){

        LoginMsgStruct msg = new LoginMsgStruct(MsgType.LOGIN, getTmpMsgId(), System.currentTimeMillis(), cookie, sn);

        sendMsgToServer(msg);

    }

    /**
     * Called on the looper thread, so joining directly is equivalent to posting
     * WHAT_JOIN_CHAT_ROOM.
     */
    private void loginSuccess(){
        joinChatRoom();
    }

    private void loginFailed(){

        sendEmptyMessageDelayed(WHAT_LOGIN, 1000);

    }

    private void logout(){

        BaseMsgStruct msg = new BaseMsgStruct(MsgType.LOGOUT, getTmpMsgId(), System.currentTimeMillis());

        sendMsgToServer(msg);
    }

    private void joinChatRoom(){

        JoinChatRoomMsgStruct msg = new JoinChatRoomMsgStruct(MsgType.JOIN_CHAT_ROOM, getTmpMsgId(), System.currentTimeMillis(), IMConfig.ROOM_ID, cookie, sn);

        sendMsgToServer(msg);
    }

    /**
     * Runs after each successful join, including joins after a reset. Each call starts fresh
     * loops, and the token fields retire any previous beat or user-refresh runnables.
     */
    private void joinChatRoomSuccess(){

        requestMsgCacheFromServer();

        wakeUpUpdateUserThread();

        wakeUpBeatThread();
    }

    private void joinChatRoomFailed(){
        sendEmptyMessageDelayed(WHAT_JOIN_CHAT_ROOM, 1000);
    }

    private void quitChatRoom(){

        BaseMsgStruct msg = new BaseMsgStruct(MsgType.QUIT_CHAT_ROOM, getTmpMsgId(), System.currentTimeMillis());

        sendMsgToServer(msg);
    }

    private void sendChatRoomMsg(String content){

        SendMsgStruct msg = new SendMsgStruct(MsgType.CHAT_ROOM_MSG, getTmpMsgId(), System.currentTimeMillis(), content, IMConfig.ROOM_ID);

        sendMsgToServer(msg);
    }

    private void requestMsgCacheFromServer(){

        RequestMsgStruct msg = new RequestMsgStruct(MsgType.CHAT_GET_CACHE_MSG, getTmpMsgId(), System.currentTimeMillis(), IMConfig.ROOM_ID);

        sendMsgToServer(msg);
    }

    private void sendBeatPkg(){
        BaseMsgStruct msg = new BaseMsgStruct(MsgType.BEAT, getTmpMsgId(), System.currentTimeMillis());
        sendMsgToServer(msg);
    }

    private void updateUsers(){

        UpdateUsersStruct msg = new UpdateUsersStruct(MsgType.CHAT_GET_USERS, getTmpMsgId(), System.currentTimeMillis(), IMConfig.ROOM_ID);

        sendMsgToServer(msg);
    }

    /**
     * Validates on the caller's thread and queues the text for the looper. true only means the
     * text was queued; a later write failure only shows up in sendFailureCount.
     */
    public boolean sendMsg(String content){

        if(isQuit || TextUtils.isEmpty(content) || content.length() > IMConfig.SEND_TEXT_LENGTH_LIMIT){
            return false;
        }

        Message m = Message.obtain();

        m.obj = content;

        m.what = WHAT_SEND;

        sendMessage(m);

        return true;
    }

    /**
     * The id is recorded before writing so a fast response can always find it. ConcurrentHashMap
     * iteration order is not insertion order, so the evicted entry at the cap is an arbitrary one,
     * not the oldest. At 10,000 entries one is removed and one added, so the map stays at 10,000.
     */
    private void sendMsgToServer(BaseMsgStruct msg){

        if(mTmpMsgIdArray == null){
            mTmpMsgIdArray = new ConcurrentHashMap<>();
        }

        if(mTmpMsgIdArray.size() >= MAX_TEMP_MSG_RECORD_COUNT){
            Iterator<Integer> iterator = mTmpMsgIdArray.keySet().iterator();

            if(iterator != null && iterator.hasNext()){
                mTmpMsgIdArray.remove(iterator.next());
            }
        }

        mTmpMsgIdArray.put(msg.tmp_msg_id, msg.type);

        String jsonData = JSON.toJSONString(msg);

        try {

            sendMsgToServer(jsonData.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so frames written from the looper and the pool threads never interleave on the
     * stream. Each frame is a 4-byte big-endian length followed by the UTF-8 JSON bytes.
     */
    private synchronized void sendMsgToServer(byte[] data){

        if(isQuit){
            return;
        }

        try{

            // An invalid environment, null socket or I/O error all land in the catch, which counts
            // the failure and queues RESET.
            if(!isValidEnvironment()) {
                throw new IOException("The environment is invalid!");
            }

            if(socket == null){
                throw new IOException("The socket is null!");
            }

            /**
             * 连接是否断开
             */
            boolean serverIsClose=isServerClose(socket);
            // A failed probe resets the connection without counting a send failure, and this
            // message is not retried.
            if (serverIsClose){
                reconnect();
                return;
            }

            OutputStream out = socket.getOutputStream();



            if(out == null) {
                throw new IOException("The outputStream is null!");
            }

            // For a 300-byte payload the header is 00 00 01 2C, followed by the 300 bytes.
            out.write(build4ByteBuf(data.length));
            out.write(data);
            out.flush();

            params.sendCount ++;

            mLastSendDataToServerTimestamp = System.currentTimeMillis();
        }
        catch (IOException e){
            e.printStackTrace();

            params.sendFailureCount ++;

            reconnect();
        }
    }
    /**
     * Socket是否关闭
     */
    public Boolean isServerClose(Socket socket){

        try {

            socket.sendUrgentData(0xFF);
        }
        catch(Exception se){

            return true;
        }

        return false;
    }

    /**
     * Restarts through RESET and then CHECK, so a dropped link repeats the full connect, login and
     * join sequence.
     */
    private void reconnect(){

        if(isQuit){
            return;
        }

        sendEmptyMessage(WHAT_RESET);
    }

    /**
     * Queued rather than run directly, so messages already queued ahead of it are handled first
     * and delayed ones are discarded by quit().
     */
    public void destroy(){

        sendEmptyMessage(WHAT_QUIT);
    }

    /**
     * Wakes every CHECK_BEAT_INTERVAL_TIME and sends a beat only if nothing has been written for
     * BEAT_INTERVAL_TIME. An interrupt is swallowed, and the loop just re-checks its flags.
     */
    public class BeatRunnable implements Runnable{

        @Override
        public void run() {

            while (beatThreadIsRunning && mBeatRunnable == this){

                try {
                    Thread.sleep(IMConfig.CHECK_BEAT_INTERVAL_TIME);
                }
                catch (InterruptedException e){
                    e.printStackTrace();
                }

                // Re-checked after sleeping so a loop stopped or replaced during the sleep sends
                // nothing more.
                if(!beatThreadIsRunning || mBeatRunnable != this){
                    return;
                }

                long curTs = System.currentTimeMillis();

                if (curTs - mLastSendDataToServerTimestamp >= IMConfig.BEAT_INTERVAL_TIME) {

                    sendBeatPkg();
                }
            }
        }
    }

    private void wakeUpBeatThread(){
        beatThreadIsRunning = true;
        BeatRunnable r = new BeatRunnable();
        mBeatRunnable = r;
        executors.execute(r);
    }

    private void stopUpBeatThread(){
        boolean lastRunningStatus = beatThreadIsRunning;
        beatThreadIsRunning = false;

    }

    /**
     * Requests the user list first and then sleeps, so the first request goes out as soon as the
     * room is joined. The flag and token are tested only at the top of each pass.
     */
    private class UpdateUsersRunnable implements Runnable{

        @Override
        public void run() {

            while (updateUserThreadIsRunning && mUpdateUsersRunnable == this){

                updateUsers();

                try {
                    Thread.sleep(IMConfig.UPDATE_USERS_INTERVAL_TIME);
                }
                catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        }
    }

    private void wakeUpUpdateUserThread(){
        updateUserThreadIsRunning = true;
        UpdateUsersRunnable r = new UpdateUsersRunnable();
        mUpdateUsersRunnable = r;
        executors.execute(r);
    }

    private void stopUpUpdateUserThread(){
        boolean lastRunningStatus = updateUserThreadIsRunning;
        updateUserThreadIsRunning = false;

    }

    /**
     * Has no identity token, so it depends only on responseListenerThreadIsRunning and on the
     * socket close in reset to get out of a blocking read.
     */
    public class ListenerRunnable implements Runnable{

        @Override
        public void run() {

            boolean isFirstConnect = responseListenerThreadIsRunning;

            try{

                while (responseListenerThreadIsRunning){

                    if(!isValidEnvironment()) {
                        throw new IOException("The environment is invalid!");
                    }

                    if(socket == null){
                        throw new IOException("The socket is null!");
                    }

                    InputStream in = socket.getInputStream();

                    byte[] tempBt = new byte[4];

                    int headRead = 0;
                    // read may return fewer bytes than asked for, so the loop runs until all four
                    // header bytes are in. -1 means the peer closed the stream.
                    while (headRead < 4) {
                        int n = in.read(tempBt, headRead, 4 - headRead);
                        if (n < 0) {
                            throw new IOException("The stream is closed!");
                        }
                        headRead += n;
                    }

                    int dataLen = buildLenFromByte4(tempBt);

                    // A header outside the allowed range is skipped with no body read, and the
                    // next four bytes are read as a new header.
                    if(dataLen <= 0 || dataLen > MAX_RECEIVE_BYTE_LENGTH){
                        continue;
                    }

                    byte[] dataBt = new byte[dataLen];

                    int havReadBytes = 0;

                    while (havReadBytes < dataLen) {

                        // available() only sizes each read and is capped at the bytes still
                        // missing. When it is 0, the full remainder is requested and read blocks
                        // until data arrives. With dataLen 1000, 600 bytes read and 2000
                        // available, the read is capped at 400.
                        int availableLen = in.available();

                        if(availableLen <= 0 || availableLen > dataBt.length - havReadBytes){
                            availableLen = dataBt.length - havReadBytes;
                        }

                        int n = in.read(dataBt, havReadBytes, availableLen);
                        if (n < 0) {
                            throw new IOException("The stream is closed!");
                        }
                        havReadBytes += n;
                    }

                    String jsonData = new String(dataBt, "UTF-8");

                    // Blank bodies, and bodies that arrive after the loop was stopped, are dropped
                    // without being counted.
                    if (!"".equals(jsonData.trim()) && responseListenerThreadIsRunning) {

                        params.receivedCount ++;
                        handleReceiveData(jsonData);
                    }
                }

            }
            catch (Exception e){

                e.printStackTrace();

                // Only a loop that is still meant to run triggers RESET. The exception caused by
                // reset's own socket close finds the flag already false.
                if(responseListenerThreadIsRunning){
                    reconnect();
                }
            }
        }
    }

    private void wakeUpResponseListenerThread(){
        responseListenerThreadIsRunning = true;
        executors.execute(new ListenerRunnable());
    }

    private void stopUpResponseListenerThread(){
        boolean lastRunningStatus = responseListenerThreadIsRunning;
        responseListenerThreadIsRunning = false;

    }

    /**
     * Big-endian encoding: 70000 = 0x00011170 becomes the bytes 00 01 11 70.
     */
    private static byte[] build4ByteBuf(int v){

        byte[] buf = new byte[4];

        buf[3] = (byte) (v & 0xff);
        buf[2] = (byte) ((v >> 8) & 0xff);
        buf[1] = (byte) ((v >> 16) & 0xff);
        buf[0] = (byte) ((v >> 24) & 0xff);

        return buf;
    }

    /**
     * Inverse of build4ByteBuf. Masking with 0xFF stops sign extension of each byte; a header
     * whose top bit is set still decodes negative, which the listener skips.
     */
    private static int buildLenFromByte4(byte[] buf){

        // 由高位到低位
        int len = (((buf[3] & 0xFF)) | (buf[2] & 0xFF) << 8 | (buf[1] & 0xFF) << 16 | (buf[0] & 0xFF) << 24);
        return len;
    }

    /**
     * Runs on the listener thread. The JSON is parsed once generically to read type, then again
     * into a typed struct. Session-step outcomes become looper messages, while data results are
     * posted to handler for the listener.
     */
    private void handleReceiveData(String jsonData) {

        BaseResultStruct resultStruct = null;

        try {

            JSONObject jsonObject = null;

            try {

                jsonObject = JSONObject.parseObject(jsonData);
            } catch (Exception e) {
                // A parse failure is counted, leaves jsonObject null and results in nothing being
                // dispatched.
                params.parsedErrorCount ++;
            }

            if (jsonObject != null && jsonObject.containsKey("type")) {

                int type = jsonObject.getInteger("type");

                switch (type) {
                    case MsgType.CHAT_ROOM_MSG: {
                        resultStruct = JSONObject.parseObject(jsonData, ResultMsgStruct.class);
                        break;
                    }

                    case MsgType.MSG_RESPONSE: {

                        // Stays empty when the response carries no errorcode. The request type
                        // comes from the id map, and the entry is removed once it has been used.
                        String errorcode = "";
                        int reqType;

                        if (jsonObject.containsKey("errorcode")) {
                            errorcode = jsonObject.getString("errorcode");
                        }

                        if (jsonObject.containsKey("tmp_msg_id")) {

                            int tmpMsgId = jsonObject.getInteger("tmp_msg_id");

                            reqType = mTmpMsgIdArray.get(tmpMsgId);
                            mTmpMsgIdArray.remove(tmpMsgId);

                        } else {
                            // -1 matches no request case below, but the errorcode toasts still
                            // run.
                            reqType = -1;
                        }

                        switch (reqType) {
                            case MsgType.CHAT_GET_USERS: {

                                if (Error.isOk(errorcode)) {
                                    resultStruct = JSONObject.parseObject(jsonData, ResultUsersStruct.class);
                                }

                                break;
                            }

                            case MsgType.LOGIN: {

                                if (Error.isOk(errorcode)) {
                                    sendEmptyMessage(WHAT_LOGIN_SUCCESS);
                                } else {
                                    sendEmptyMessage(WHAT_LOGIN_FAILED);
                                }
                                break;
                            }

                            case MsgType.JOIN_CHAT_ROOM: {

                                if (Error.isOk(errorcode)) {
                                    sendEmptyMessage(WHAT_JOIN_CHAT_ROOM_SUCCESS);
                                } else {
                                    sendEmptyMessage(WHAT_JOIN_CHAT_ROOM_FAILED);
                                }
                                break;
                            }

                            case MsgType.BEAT: {

                                Error.isOk(errorcode);
                                break;
                            }

                            case MsgType.CHAT_GET_CACHE_MSG: {

                                if (Error.isOk(errorcode)) {
                                    resultStruct = JSONObject.parseObject(jsonData, ResultCacheMsgStruct.class);
                                }
                                break;
                            }
                        }

                        // The toast table applies to every response whatever its request type.
                        // Codes not listed show nothing.
                        switch (errorcode) {

                            case "ERROR_10001": {
                                ToastUtils.showToast(ReaderApplication.getContext(), "系统错误");
                                break;
                            }

                            case "ERROR_10002": {
                                ToastUtils.showToast(ReaderApplication.getContext(), "参数错误");
                                break;
                            }

                            case "ERROR_20002": {
                                ToastUtils.showToast(ReaderApplication.getContext(), "登录失败");
                                break;
                            }

                            case "ERROR_20001": {
                                    ToastUtils.showToast(ReaderApplication.getContext(), "用户未登录");
                                break;
                            }

                            case "ERROR_10003": {
                                ToastUtils.showToast(ReaderApplication.getContext(), "消息包含敏感文字");
                                break;
                            }
                        }

                        break;
                    }

                    // BEAT frames are ignored.
                    case MsgType.BEAT: {
                        break;
                    }
                }
            }


            // Applied on handler's thread. A single chat message is wrapped in a one-item list and
            // appended to the cache, a user list replaces the cached user record, and a cache
            // reply replaces the whole cached chat list.
            if (resultStruct != null) {

                final BaseResultStruct rs = resultStruct;

                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        if (onMessageListener != null && rs != null) {

                            if (rs instanceof ResultMsgStruct) {

                                ResultMsgStruct resultMsgStruct = (ResultMsgStruct) rs;

                                MsgResult msg = new MsgResult();
                                msg.content = resultMsgStruct.content;
                                msg.userInfo = resultMsgStruct.userInfo;

                                List<MsgResult> list = new ArrayList<>();

                                list.add(msg);

                                onMessageListener.onMessage(list);

                                IMClientCache.addCacheChatRecordList(msg);


                            } else if (rs instanceof ResultUsersStruct) {

                                onMessageListener.onUpdateUsers((ResultUsersStruct)rs);

                                IMClientCache.setCacheUsersRecord((ResultUsersStruct)rs);

                            } else if(rs instanceof ResultCacheMsgStruct){

                                ResultCacheMsgStruct msg = (ResultCacheMsgStruct)rs;

                                if(msg.data != null && msg.data.list != null){

                                    onMessageListener.onMessage(msg.data.list);

                                    IMClientCache.setCacheChatRecordList(msg.data.list);
                                }
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marshals onError onto handler's thread, because it is called from the looper thread.
     */
    private void onErrorInMainThread(){
        handler.post(new Runnable() {

            @Override
            public void run() {

                if(onMessageListener != null){
                    onMessageListener.onError();
                }
            }
        });
    }


    /**
     * Marshals onNotLogin onto handler's thread; check() calls it on every failed login check, so
     * it repeats about once per second.
     */
    private void onNotLoginInMainThread(){
        handler.post(new Runnable() {

            @Override
            public void run() {

                if(onMessageListener != null){
                    onMessageListener.onNotLogin();
                }
            }
        });
    }

}
