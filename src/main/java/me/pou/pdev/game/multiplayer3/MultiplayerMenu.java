/*
 * Search screen for joinable games over Wi-Fi and Bluetooth. On separate timers, each update
 * broadcasts a Wi-Fi query, starts a Bluetooth scan when a receiver exists, and refreshes two
 * status icons. The listeners made in createItems receive the replies and add or rename device
 * buttons in this list. Touching an icon explains the connection state or asks to turn Bluetooth
 * on, and dispose stops both kinds of discovery.
 */
package me.pou.pdev.game.multiplayer3;

import android.graphics.Canvas;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.multiplayer.NetworkGame;
import me.pou.pdev.net.bluetooth.BluetoothListener;
import me.pou.pdev.net.wifi.WifiListener;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.widget.Widget;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiplayerMenu extends ListPanel {
    NetworkGame game;
    private Sprite wifiIcon;
    private Sprite bluetoothIcon;
    /**
     * Next time a Wi-Fi query is due; all three timer fields start at zero, so the first update
     * with a positive time fires each of them.
     */
    private double lastSendTime;
    private WifiListener wifiListener;
    private BluetoothListener bluetoothListener;
    private double lastBluetoothCheck;
    /**
     * Package-visible so ResetTimerAction can zero it and force an icon refresh on the next
     * update.
     */
    double nextRefreshTime;

    public MultiplayerMenu(App app, GameState scene, AppView view, Panel parent, NetworkGame game) {
        super(app, scene, view, parent, true, app.getString(R.string.searching));
        this.game = game;

        outerPadding = 70 * density;

        wifiIcon = new Sprite(null);
        refreshWifiIcon();

        bluetoothIcon = new Sprite(null);
        refreshBluetoothIcon();
    }

    private void refreshWifiIcon() {
        boolean connected = app.wifi.getNetworkName() != null;
        // Builds wifi_on.png or wifi_off.png by adding "n" or "ff" after "o"; any non-null network
        // name counts as connected.
        wifiIcon.setBitmap(Assets.loadBitmap("icons/multiplayer/wifi_o" + (connected ? "n" : "ff") + ".png"));
    }

    private void refreshBluetoothIcon() {
        boolean on = app.hasReceiver() && app.receiverHelper.isEnabled();
        bluetoothIcon.setBitmap(Assets.loadBitmap("icons/multiplayer/bluetooth_" + (on ? "on" : "off") + ".png"));
    }

    @Override
    public void layout() {
        super.layout();

        // The icons sit gap apart around the center, 10 density units above the bottom; Bluetooth
        // reuses Wi-Fi's y.
        wifiIcon.setPosition(centerX - gap / 2 - wifiIcon.width, bottom - 10 * density - wifiIcon.height);
        bluetoothIcon.setPosition(centerX + gap / 2, wifiIcon.y);
    }

    @Override
    public void update(double time) {
        super.update(time);

        if(time > this.lastSendTime) {
            // The deadline is moved before sending, so a JSONException from put only skips this
            // round and the next try comes 2 time units later.
            this.lastSendTime = time + 2;

            try {
                app.wifi.send(new JSONObject().put("gI", game.connection.getId()), this.wifiListener);
            } catch (JSONException ignore) { }
        }

        if(app.hasReceiver())
            if(time > this.lastBluetoothCheck) {
                // Scans every 10 time units, less often than the 2-unit Wi-Fi query; for example,
                // after a scan at time 3 the next waits until time passes 13.
                this.lastBluetoothCheck = time + 10;

                // scan for bluetooth devices
                app.receiverHelper.startScan(bluetoothListener);
            }

        if(time > this.nextRefreshTime) {
            this.nextRefreshTime = time + 2;

            // refresh wifi and bluetooth status icons
            refreshWifiIcon();
            refreshBluetoothIcon();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        wifiIcon.draw(canvas);
        bluetoothIcon.draw(canvas);
    }

    @Override
    public boolean onTouch(float x, float y) {
        // List items get the touch first; the icons are tested only when no item handled it, with
        // Wi-Fi checked before Bluetooth.
        if(!super.onTouch(x, y)) {
            if(wifiIcon.pressAt(x, y, false)) {
                app.sound.play(Sfx.CLICK);

                String ssid = app.wifi.getNetworkName();
                String msg;

                // A network name takes priority and replaces "#" in the connected text; without
                // one, the hotspot state picks the hotspot or the disconnected text.
                if(ssid != null)
                    msg = app.getString(R.string.wifi_connected).replace("#", ssid) + ' ' + app.getString(R.string.wifi_connected_searching);
                else
                    if(app.wifi.isHotspotOn())
                        msg = app.getString(R.string.wifi_hotspot) + ' ' + app.getString(R.string.wifi_hotspot_searching);
                    else
                        msg = app.getString(R.string.wifi_disconnected) + ' ' + app.getString(R.string.wifi_disconnected_searching);

                app.showMessageDialog(null, msg);
            } else
                if(bluetoothIcon.pressAt(x, y, false)) {
                    app.sound.play(Sfx.CLICK);

                    if(app.hasReceiver())
                        app.receiverHelper.enable(new BluetoothEnableAction(this));
                    else
                        app.showMessageDialog(null, app.getString(R.string.no_bluetooth_support));
                }
        }

        return true;
    }

    @Override
    protected ArrayList<Widget> createItems() {
        // The list starts empty; both listeners get this menu as menu and as screen and add found
        // devices later through addItem.
        ArrayList<Widget> items = new ArrayList<>();

        this.wifiListener = new WifiDeviceListener(this, this);
        this.bluetoothListener = new BluetoothDeviceListener(this, this);

        return items;
    }

    @Override
    public void dispose() {
        super.dispose();

        app.wifi.stopListening();

        if(app.hasReceiver())
            app.receiverHelper.stopScan();
    }
}
