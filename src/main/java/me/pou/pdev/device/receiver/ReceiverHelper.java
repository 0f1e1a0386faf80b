/*
 * Wraps the default Bluetooth adapter for scanning, hosting and joining. A scan reports bonded
 * devices at once, and each discovered device later through the broadcast receiver to
 * scanListener. Hosting opens an RFCOMM server, accepts sockets in a loop on a Connection thread,
 * and opens each one as a session on its own thread. Connecting does the client side on a worker
 * thread and posts onFail to the main thread if it fails. Found devices only arrive if App has
 * registered getReceiver with getIntentFilter.
 */
package me.pou.pdev.device.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import me.pou.pdev.App;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.net.LocalPlayer;
import me.pou.pdev.net.MultiplayerGame;
import me.pou.pdev.net.session.Connection;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.net.session.SessionCallback;
import me.pou.pdev.net.session.SessionListener;
import me.pou.pdev.net.bluetooth.BluetoothListener;

/**
 * The device's Bluetooth, as the app uses it: App registers its receiver while it runs, and a scan
 * tells the listener about paired and found devices.
 */
public class ReceiverHelper {
    final App app;
    final BluetoothAdapter adapter;
    BluetoothListener scanListener;
    /**
     * Host and client both use this service record id, so a client can only reach a host that
     * listens with the same value.
     */
    private static final UUID SERVICE = UUID.fromString("5f3c8e2a-7d41-4b6e-9a0f-2c1d8b7e6a15");
    /**
     * Lets connect run onFail on the main thread instead of on its worker thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothServerSocket server;
    private MultiplayerGame hostedGame;
    private SessionListener hostListener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Bonded devices are also reported directly by startScan, so a listener can get the
            // same address twice; results that arrive after stopScan clears the listener are
            // dropped.
            if (scanListener != null && device != null) {
                scanListener.onDeviceFound(device.getAddress(), device.getName());
            }
        }
    };

    public ReceiverHelper(App app) {
        this.app = app;
        // This is null on a device without Bluetooth; isSupported checks for that, and the methods
        // that use adapter assume it is non-null.
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isSupported() {
        return this.adapter != null;
    }

    public BroadcastReceiver getReceiver() {
        return this.receiver;
    }

    public IntentFilter getIntentFilter() {
        return new IntentFilter(BluetoothDevice.ACTION_FOUND);
    }

    public void startScan(BluetoothListener listener) {
        this.scanListener = listener;
        // Bonded devices are listed without discovery, so they are reported before any found
        // device.
        for (BluetoothDevice device : this.adapter.getBondedDevices()) {
            listener.onDeviceFound(device.getAddress(), device.getName());
        }
        // A scan started while discovery already runs does not restart it.
        if (!this.adapter.isDiscovering()) {
            this.adapter.startDiscovery();
        }
    }

    public void stopScan() {
        this.scanListener = null;
        this.adapter.cancelDiscovery();
    }

    public boolean isEnabled() {
        return this.adapter.isEnabled();
    }

    public boolean isDiscoverable() {
        return this.adapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
    }

    public String getName() {
        return this.adapter.getName();
    }

    public boolean isPaired(String address) {
        return this.adapter.getRemoteDevice(address).getBondState() == BluetoothDevice.BOND_BONDED;
    }

    /**
     * Runs callback now when Bluetooth is on; otherwise asks to turn it on, and App runs the
     * pending action when the answer (request 1) is yes.
     */
    public void enable(ActionCallback callback) {
        if (this.adapter.isEnabled()) {
            callback.run();
        } else {
            this.app.pendingAction = callback;
            this.app.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
        }
    }

    public void makeDiscoverable() {
        this.app.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE));
    }

    /**
     * Accepts players for game over RFCOMM until stopHosting; each new session goes to listener.
     * Calling it again while hosting only replaces game and listener.
     */
    public synchronized void startHosting(MultiplayerGame game, SessionListener listener) {
        this.hostedGame = game;
        this.hostListener = listener;
        if (this.server != null) {
            return;
        }
        try {
            // If this throws, server stays null, hosting does not start, and a later call tries
            // again.
            final BluetoothServerSocket server = this.adapter.listenUsingRfcommWithServiceRecord(this.app.getPackageName(), SERVICE);
            this.server = server;
            Connection.thread(new Runnable() {
                public void run() {
                    while (true) {
                        final BluetoothSocket socket;
                        try {
                            // This blocks until a player connects; stopHosting closing the server
                            // makes it throw, which ends the loop.
                            socket = server.accept();
                        } catch (Exception e) {
                            return;
                        }
                        // Each socket gets its own thread, so one player's handshake does not hold
                        // up accepting the next.
                        Connection.thread(new Runnable() {
                            public void run() {
                                try {
                                    // The accept loop reads hostedGame and hostListener for each
                                    // new socket, so values replaced by a later startHosting apply
                                    // to later players. The host side passes id 0 and no fail
                                    // callback; if opening fails, the socket is closed.
                                    Connection.open(socket, socket.getInputStream(), socket.getOutputStream(), 0, hostedGame, hostListener, null);
                                } catch (Exception e) {
                                    try {
                                        socket.close();
                                    } catch (Exception e2) {
                                    }
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public synchronized void stopHosting() {
        if (this.server != null) {
            try {
                this.server.close();
            } catch (Exception e) {
            }
            // Clearing server lets a later startHosting open a new server.
            this.server = null;
        }
    }

    public void connect(final String address, final MultiplayerGame game, final SessionCallback callback, final ActionCallback onFail) {
        Connection.thread(new Runnable() {
            public void run() {
                BluetoothSocket socket = null;
                try {
                    // Discovery is cancelled first because a running discovery slows the
                    // connection.
                    adapter.cancelDiscovery();
                    socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SERVICE);
                    socket.connect();
                    // The client passes the local player's id, hands the session to callback
                    // through a listener, and passes onFail on for failures inside the session.
                    Connection.open(socket, socket.getInputStream(), socket.getOutputStream(), LocalPlayer.id, game, new SessionListener() {
                        public void onSession(Session session) {
                            callback.onConnected(session);
                        }
                    }, onFail);
                } catch (Exception e) {
                    try {
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (Exception e2) {
                    }
                    // Any failure before the session opens ends here: device lookup, socket
                    // creation, connect or open.
                    main.post(new Runnable() {
                        public void run() {
                            onFail.run();
                        }
                    });
                }
            }
        });
    }
}
