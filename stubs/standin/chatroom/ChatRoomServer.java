// Stand-in for the app's TCP chat-room server (not reachable): a loopback server speaking the IMClient protocol,
// frames of a 4-byte big-endian length and a JSON body. Login (1000) with the login cookie or sn, join (3000) and
// quit (3001) a room, send (2000, broadcast to the room), room history (2002), room users (2001), heartbeat (1).
// Who logs in is answered by the given resolver (login sn, or else the cookie string → {userid, nickname}).
// The app reaches it through its "im-client-config" setting (im-server-ip / im-server-port).
package standin.chatroom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class ChatRoomServer {
    public static final String OK = "ERROR_00000", NOT_LOGIN = "ERROR_20001", BAD_PARAMS = "ERROR_10002";
    static final int HISTORY = 50, MAX_CONTENT = 30;
    private final ServerSocket server;
    private final Function<String, JSONObject> users;
    private final Map<Client, String> rooms = new ConcurrentHashMap<>();
    private final Map<String, LinkedList<JSONObject>> history = new ConcurrentHashMap<>();

    private class Client implements Runnable {
        final Socket socket;
        final DataOutputStream out;
        JSONObject user;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(JSONObject o) {
            try {
                byte[] b = o.toJSONString().getBytes(StandardCharsets.UTF_8);
                out.writeInt(b.length);
                out.write(b);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            rooms.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    byte[] b = new byte[in.readInt()];
                    in.readFully(b);
                    handle(this, JSON.parseObject(new String(b, StandardCharsets.UTF_8)));
                }
            } catch (Exception e) {
                close();
            }
        }
    }

    public ChatRoomServer(Function<String, JSONObject> users) throws IOException {
        this.users = users;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    public ChatRoomServer start() {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Client c = new Client(server.accept());
                    Thread ct = new Thread(c, "chat-room-client");
                    ct.setDaemon(true);
                    ct.start();
                } catch (IOException ignored) {
                }
            }
        }, "chat-room");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() throws IOException {
        server.close();
        for (Client c : new ArrayList<>(rooms.keySet())) c.close();
    }

    public int port() {
        return server.getLocalPort();
    }

    private static JSONObject reply(JSONObject req, String error) {
        JSONObject o = new JSONObject();
        o.put("type", 2);
        o.put("tmp_msg_id", req.getIntValue("tmp_msg_id"));
        o.put("errorcode", error);
        return o;
    }

    private void handle(Client c, JSONObject req) {
        int type = req.getIntValue("type");
        if (type == 1000) {
            String sn = req.getString("sn");
            c.user = users.apply(sn != null && !sn.isEmpty() ? sn : req.getString("ftto"));
            c.send(reply(req, c.user == null ? NOT_LOGIN : OK));
            return;
        }
        if (c.user == null) {
            c.send(reply(req, NOT_LOGIN));
            return;
        }
        String room = req.getString("roomid");
        switch (type) {
            case 3000:
                rooms.put(c, room);
                c.send(reply(req, OK));
                break;
            case 3001:
                rooms.remove(c);
                c.send(reply(req, OK));
                break;
            case 1001:
                c.close();
                break;
            case 2000: {
                String content = req.getString("content");
                if (content == null || content.isEmpty() || content.length() > MAX_CONTENT || !room.equals(rooms.get(c))) {
                    c.send(reply(req, BAD_PARAMS));
                    break;
                }
                JSONObject msg = new JSONObject();
                msg.put("type", 2000);
                msg.put("content", content);
                msg.put("userInfo", c.user);
                msg.put("timeStamp", System.currentTimeMillis());
                msg.put("roomId", room);
                LinkedList<JSONObject> h = history.computeIfAbsent(room, k -> new LinkedList<>());
                synchronized (h) {
                    h.add(msg);
                    if (h.size() > HISTORY) h.removeFirst();
                }
                c.send(reply(req, OK));
                for (Map.Entry<Client, String> e : rooms.entrySet()) {
                    if (room.equals(e.getValue())) e.getKey().send(msg);
                }
                break;
            }
            case 2002: {
                JSONArray list = new JSONArray();
                LinkedList<JSONObject> h = history.getOrDefault(room, new LinkedList<>());
                synchronized (h) {
                    for (JSONObject m : h) {
                        JSONObject item = new JSONObject();
                        item.put("content", m.getString("content"));
                        item.put("userInfo", m.get("userInfo"));
                        list.add(item);
                    }
                }
                JSONObject r = reply(req, OK);
                JSONObject data = new JSONObject();
                data.put("list", list);
                r.put("data", data);
                c.send(r);
                break;
            }
            case 2001: {
                JSONArray members = new JSONArray();
                for (Map.Entry<Client, String> e : rooms.entrySet()) {
                    if (room.equals(e.getValue())) members.add(e.getKey().user);
                }
                JSONObject r = reply(req, OK);
                JSONObject data = new JSONObject();
                data.put("userCount", members.size());
                data.put("list", members);
                r.put("data", data);
                c.send(r);
                break;
            }
            default:
                c.send(reply(req, OK));
        }
    }
}
