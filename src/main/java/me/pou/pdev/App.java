/*
 * Hosts the whole game in one Android activity. onCreate reads settings and a checksummed saved
 * state from shared preferences, picks a billing back end, and shows the first room inside a
 * FrameLayout that later holds whichever scene view is current. Other code reaches the activity
 * through the static instance and posts work to a GameMessageHandler as Messages, each bundle
 * tagged with an action code under key "a". Dialogs travel the same way and are built in
 * onCreateDialog from fields the show methods set just before posting. Purchase results from
 * several back ends all end in the shared static purchaseCallback.
 */
package me.pou.pdev;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.samsungapps.plasma.PlasmaListener;
import com.samsungapps.plasma.PurchaseTicket;
import com.samsungapps.plasma.PurchasedItemInformation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.pou.pdev.api.ApiClient;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.audio.SoundPlayer;
import me.pou.pdev.audio.voice.VoiceCallback;
import me.pou.pdev.audio.voice.VoiceRecorder;
import me.pou.pdev.billing.BillingCallback;
import me.pou.pdev.billing.google.iab.BillingHelper;
import me.pou.pdev.billing.google.iab.BillingKey;
import me.pou.pdev.billing.google.util.BillingPurchaseListener;
import me.pou.pdev.billing.google.util.BillingResult;
import me.pou.pdev.billing.google.v1.BillingService;
import me.pou.pdev.billing.google.v1.BillingWorker;
import me.pou.pdev.billing.samsung.BillingResponses;
import me.pou.pdev.billing.store.model.PurchaseData;
import me.pou.pdev.device.receiver.ReceiverHelper;
import me.pou.pdev.device.storage.DataStore;
import me.pou.pdev.net.Multiplayer;
import me.pou.pdev.net.wifi.WifiNetwork;
import me.pou.pdev.shop.coins.CoinStore;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.lookup.FurnitureCycle;
import me.pou.pdev.lookup.RoomCycle;
import me.pou.pdev.outside.FriendOutsideView;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.room.FriendRoomView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.callback.BooleanCallback;
import me.pou.pdev.callback.StringPredicate;

/**
 * Implements SensorEventListener so accelerometer events can be passed to the current view, and
 * PlasmaListener for purchase callbacks, of which only onPurchaseItemFinished does anything.
 */
public class App extends Activity implements SensorEventListener, PlasmaListener {
	
	private final static String TAG = App.class.getSimpleName();
	
	public static final String packageName = App.class.getPackage().getName();
	
	public static AssetManager assetManager;
	
	public static int sdkVersion;
	/**
	 * Scale factors from a 480 by 800 portrait reference to the real screen, set once in onCreate.
	 */
	public static float scaleX;
	public static float scaleY;
	public static float aspectRatio;
	public static int orientation;
	
	/**
	 * Assigned in onCreate and read by every static helper here, so those helpers work only after
	 * onCreate has passed its package check.
	 */
	static App instance;
	public static boolean inForeground;
	/**
	 * Deadline on the elapsedRealtime clock; extendPause only ever moves it later.
	 */
	private static long pauseUntil;
	/**
	 * Static so a purchase result that arrives after the request can still be matched;
	 * purchaseItem sets both, and a matched bundle result clears the SKU to an empty string.
	 */
	static String pendingSku;
	static BillingCallback purchaseCallback;

	private FrameLayout rootFrame;
	private RelativeLayout webContainer;

	/**
	 * These mode fields choose the variant onCreateDialog builds for dialogs 3, 2 and 5; each show
	 * method sets its mode just before posting.
	 */
	private int emailMode;
	private int nicknameMode;
	private int updateMode;
	private String nicknameText;
	private boolean nicknameTaken, nicknameInvalid;
	public String nickname;
	public GameState gameState;
	private GameMessageHandler handler;

	public AppView currentView;
	
	boolean inputFlag;
	StringPredicate inputValidator;

	public boolean freeCoinsPending;
	public boolean sessionChanged;
	public boolean newGame;
	public boolean muteSound;
	public boolean muteMusic;
	public boolean disableMicro;
	public boolean disableNotifications;
	public int gameColors;
	public int lastPlaygroundSubsection;
	public boolean hasShownFacebookLikeDialog;
	public Typeface typeface;

	public DataStore dataStore;
	public ReceiverHelper receiverHelper;
	public WifiNetwork wifi;
	public Multiplayer multiplayer;
	boolean usingPlayBilling;
	public boolean bluetoothPreferred;
	private boolean passwordSent;
	private boolean passwordIncorrect;
	private boolean emailUsed;
	private String emailText;
	private String dialogTitle;
	private String dialogMessage;
	private String dialogDefault;
	private boolean inputAlt;
	public ActionCallback pendingAction;
	private int pendingPurchaseRequest;
	String passwordText;
	private boolean updateWait;
	private boolean showNavigation;
	
	/**
	 * Time of the last throttled save on the elapsedRealtime clock; it starts at 0, so the first
	 * call normally saves.
	 */
	private long lastTapTime;
	/**
	 * True from onCreate until the end of the first onResume, which then skips its time update
	 * because onCreate already handled the loaded state.
	 */
	private boolean firstResume;
	private SensorManager sensorManager;
	private PowerManager.WakeLock wakeLock;
	int dialogTitleRes;
	private ServiceConnection serviceConnection;
	com.store.iap.connector.IapService marketService;
	int billingRequest;
	int dialogMessageRes;
	int passwordMode;
	BillingHelper billingHelper;
	BooleanCallback confirmCallback;
	private VoiceRecorder voiceRecorder;
	int retryCount;
	long lastStateUploadTime;
	StringCallback emailState;
	StringCallback nicknameState;
	StringCallback passwordState;

	public ApiClient apiClient;
	public Sfx sound;

	BillingPurchaseListener purchaseListener;
	public SoundPlayer music;

	/**
	 * The purchase listener is built before onCreate runs, so it exists even if onCreate returns
	 * early.
	 */
	public App() {
		retryCount = 0;
		purchaseListener = new PurchaseFinishedHandler(this);
	}

	public static Typeface getTypeface() {
		return instance.typeface;
	}
	
	public static String getStringById(int i) {
		return instance.getString(i);
	}
	
	/**
	 * Removes any earlier web container first so at most one is attached. Places a WebView on the
	 * given pixel rectangle through margins and loads the API base URL with the current session
	 * sent as the unn_session cookie, so the page sees the same login as the app.
	 */
	void addWebView(float x, float y, float w, float h) {
		removeWebView();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)w, (int)h);
		params.leftMargin = (int)x;
		params.topMargin = (int)y;
		webContainer = new RelativeLayout(this);
		WebView webView = new WebView(this);
		webContainer.addView(webView, params);
		
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Cookie", "unn_session=" + apiClient.session + ";");
		webView.loadUrl(apiClient.baseUrl, headers);

		rootFrame.addView(webContainer);
	}
	
	/**
	 * Makes the pause last at least until now plus time ms, and a shorter request never cuts a
	 * longer one short. Example: with 500 ms still pending, extendPause(200) changes nothing,
	 * while extendPause(800) moves the deadline 300 ms later.
	 */
	public static void extendPause(long time) {
		final long newPause = SystemClock.elapsedRealtime() + time;
		if (newPause > App.pauseUntil) {
			App.pauseUntil = newPause;
		}
	}

	public static void vibrate(long ms) {
		((android.os.Vibrator) instance.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
	}

	/**
	 * Status -1001 goes to the error handler. Status 0 fires the shared callback only when ITEM_ID
	 * equals the SKU purchaseItem stored, and clearing pendingSku afterwards stops a second result
	 * for that item from matching. Any other status, or a null bundle, is ignored.
	 */
	private void handleBillingBundle(Bundle bundle) {
		if (bundle != null) {
			int status = bundle.getInt("STATUS_CODE");
			if (status == -1001) {
				BillingResponses.handleError(this);
			} else if (status == 0 && bundle.getString("ITEM_ID").equals(pendingSku)) {
				purchaseCallback.onPurchased();
				pendingSku = "";
			}
		}
	}

	/**
	 * Depth-first: the children go before their directory, because File.delete fails on a
	 * directory that is not empty.
	 */
	void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				deleteRecursive(child);
		fileOrDirectory.delete();
	}

	/**
	 * Writes on a new SaveBitmapThread so the caller does not wait on storage; a null bitmap
	 * starts no thread.
	 */
	public static void saveBitmap(Bitmap bitmap, String dir, String filename) {
		if (bitmap != null) {
			SaveBitmapThread sbThread = new SaveBitmapThread(bitmap, dir, filename);
			sbThread.start();
		}
	}
	
	// Returns the cached bitmap only if it is younger than 120 hours
	public static Bitmap loadCachedBitmap(String dir, String filename) {
		Bitmap bitmap = null;
		File sd = Environment.getExternalStorageDirectory();
		// Reads from the app's folder under external storage, inside the caller's sub-folder.
		File dirFile = new File(sd, "Android/data/me.pou.pdev/cache/" + dir);
		File file = new File(dirFile, filename);
		// The cutoff is 60*60*1000*120 = 432,000,000 ms before now, computed in long arithmetic. A
		// missing or older file leaves the result null.
		if (file.exists() && file.lastModified() > System.currentTimeMillis() - 60L * 60L * 1000L * 120L) {
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		}
		return bitmap;
	}
	
	public static App getInstance() {
		return instance;
	}
	
	/**
	 * Requests dialog i by posting action code 6 with the id. Because the request goes through the
	 * handler, callers need not be on the UI thread. Callers must set the fields onCreateDialog
	 * reads before calling this.
	 */
	private void postShowDialog(int i) {
		Message msg  = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("a", 6);
		b.putInt("id", i);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	/**
	 * Stops the old view before building the new one, then removes every child of the root frame,
	 * the web container included, so only the new scene stays attached. The other show methods
	 * below follow the same order with other view types.
	 */
	void showOutside(int trainIndex, int trainCarIndex, GameState gameState) {
		if (this.currentView != null) {
			this.currentView.onStop();
		}
		this.currentView = new OutsideView(this, gameState, trainIndex, trainCarIndex);
		this.rootFrame.removeAllViews();
		this.rootFrame.addView(currentView);
	}
	
	void showRoom(int roomIndex, GameState gameState) {
		if (this.currentView != null) {
			this.currentView.onStop();
		}
		this.currentView = new RoomView(this, gameState, roomIndex);
		this.rootFrame.removeAllViews();
		this.rootFrame.addView(currentView);
	}
	
	void showMiniGame(GameData gameData, GameState gameState) {
		if (this.currentView != null) {
			this.currentView.onStop();
		}
		// The game data's type works as a factory for the matching mini-game view.
		this.currentView = gameData.getGameType().createGameView(this, gameState, gameData);
		this.rootFrame.removeAllViews();
		this.rootFrame.addView(currentView);
	}
	
	/**
	 * Counterpart of postShowDialog, using action code 7 to remove dialog i.
	 */
	private void postRemoveDialog(int i) {
		Message msg  = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("a", 7);
		b.putInt("id", i);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	final void showFriendOutside(int trainIndex, int trainCarIndex, GameState gameState) {
		if (this.currentView != null) {
			this.currentView.onStop();
		}
		this.currentView = new FriendOutsideView(this, gameState, trainIndex, trainCarIndex);
		this.rootFrame.removeAllViews();
		this.rootFrame.addView(currentView);
	}
	
	void showFriendRoom(int roomIndex, GameState gameState) {
		if (this.currentView != null) {
			this.currentView.onStop();
		}
		this.currentView = new FriendRoomView(this, gameState, roomIndex);
		this.rootFrame.removeAllViews();
		this.rootFrame.addView(currentView);
	}

	/**
	 * Looks a string resource up by name at run time. When no such resource exists, getString
	 * throws and the name itself comes back, so an unknown key "foo" returns "foo".
	 */
	public static String getStringByName(String name) {
		String stringByName;
		try {
			Resources resources;
			resources = instance.getResources();
			stringByName = resources.getString(resources.getIdentifier(name, "string", instance.getPackageName()));
		} catch (Exception localException) {
			stringByName = name;
		}
		return stringByName;
	}

	/**
	 * The check is strict, so the pause still counts as running at the exact deadline millisecond.
	 */
	public static boolean isPauseOver() {
		return (SystemClock.elapsedRealtime() > pauseUntil);
	}
	
	final void removeWebView() {
		this.rootFrame.removeView(this.webContainer);
	}
	
	/**
	 * Binds the purchase service by its action name, creating it if needed, and keeps the
	 * connection for later. The request runnable starts on its own thread straight away, not once
	 * the connection is made.
	 */
	private void bindIap() {
		this.serviceConnection = new BillingServiceConnection(App.this);
		this.bindService(new Intent("com.sec.android.iap.service.iapService"), this.serviceConnection, Context.BIND_AUTO_CREATE);
		new Thread(new BillingRequestRunnable(App.this)).start();
	}
	
	/**
	 * Adds a fixed prefix to the value before hashing; onCreate compares this digest with the
	 * stored check before it accepts saved state.
	 */
	public String encode(String value) {
		return Assets.hash("p@v_" + value);
	}
	
	/**
	 * Posts action code 4 with section, subsection and the state. The callback variant below uses
	 * code 3 and adds the callback, which putSerializable requires to be Serializable.
	 */
	public void sendStateMessage(int what, int subwhat, GameState gameData) {
		Message msg  = this.handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("a", 4);
		b.putInt("section", what);
		b.putInt("subsection", subwhat);
		b.putSerializable("state", gameData);
		msg.setData(b);
		this.handler.sendMessage(msg);
	}
	
	public void sendStateCallbackMessage(int what, int subwhat, GameState gameData, ActionCallback callback) {
		Message msg  = this.handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("a", 3);
		b.putInt("section", what);
		b.putInt("subsection", subwhat);
		b.putSerializable("state", gameData);
		b.putSerializable("callback", callback);
		msg.setData(b);
		this.handler.sendMessage(msg);
	}
	
	/**
	 * Room and outside dialogs share the title, message and navigation fields; rooms use dialog 7
	 * and outside uses dialog 8.
	 */
	public void showRoomDialog(int title, int message, boolean showNavigation) {
		this.dialogTitleRes = title;
		this.dialogMessageRes = message;
		this.showNavigation = showNavigation;
		postShowDialog(7);
	}
	
	public void showOutsideDialog(int title, int message, boolean showNavigation) {
		this.dialogTitleRes = title;
		this.dialogMessageRes = message;
		this.showNavigation = showNavigation;
		postShowDialog(8);
	}
	
	/**
	 * Mode 3 is the new-password form. Modes 1 and 2 choose their message from sent and incorrect,
	 * and text is put into that message.
	 */
	public void showPasswordDialog(int mode, StringCallback callback, String text, boolean sent, boolean incorrect) {
		this.passwordMode = mode;
		this.passwordState = callback;
		this.passwordText = text;
		this.passwordSent = sent;
		this.passwordIncorrect = incorrect;
		postShowDialog(4);
	}
	
	/**
	 * Room switches use action code 2, or code 1 when a callback is sent along.
	 */
	public void sendRoomMessage(int roomIndex, GameState gameData) {
		Message msg  = this.handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("a", 2);
		b.putInt("room", roomIndex);
		b.putSerializable("state", gameData);
		msg.setData(b);
		this.handler.sendMessage(msg);
	}
	
	public void sendRoomCallbackMessage(int roomIndex, GameState gameData, ActionCallback callback) {
		Message msg  = this.handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("a", 1);
		b.putInt("room", roomIndex);
		b.putSerializable("state", gameData);
		b.putSerializable("callback", callback);
		msg.setData(b);
		this.handler.sendMessage(msg);
	}
	
	public void showUpdateDialog(int mode, boolean wait) {
		this.updateMode = mode;
		this.updateWait = wait;
		postShowDialog(5);
	}
	
	public void showMessageDialog(String title, String message) {
		this.dialogTitle = title;
		this.dialogMessage = message;
		postShowDialog(9);
	}
	
	/**
	 * Stores the SKU and callback before any request, so whichever back end answers can match and
	 * notify. When usingPlayBilling is set, the purchase is posted as action code 11. Otherwise
	 * the legacy worker is asked directly, and the request is silently skipped when the worker
	 * reports no support.
	 */
	public void purchaseItem(String itemSKU, String param1, String param2, BillingCallback callback) {
		pendingSku = itemSKU;
		purchaseCallback = callback;
		if (this.usingPlayBilling) {
			Message msg  = this.handler.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("a", 11);
			b.putString("itemSKU", itemSKU);
			msg.setData(b);
			this.handler.sendMessage(msg);
		} else {
			if (BillingWorker.isSupported()) {
				BillingWorker.requestPurchase(App.this, itemSKU);
			}
		}
	}
	
	public void showConfirmDialog(String title, String message, BooleanCallback callback) {
		this.dialogTitle = title;
		this.dialogMessage = message;
		this.confirmCallback = callback;
		postShowDialog(6);
	}
	
	public void showInputDialog(String title, String message, boolean simple, String defaultText, boolean flag, StringPredicate validator) {
		this.dialogTitle = title;
		this.dialogMessage = message;
		this.inputAlt = simple;
		this.dialogDefault = defaultText;
		this.inputFlag = flag;
		this.inputValidator = validator;
		postShowDialog(10);
	}
	
	/**
	 * Mode 3 shows an empty prompt. The overloads below pre-fill the address, and mode 2 also
	 * shows whether it is already in use.
	 */
	public void showEmailDialog(StringCallback state) {
		this.emailMode = 3;
		this.emailState = state;
		postShowDialog(3);
	}

	public void showEmailDialog(StringCallback state, String email) {
		this.emailMode = 1;
		this.emailState = state;
		this.emailText = email;
		postShowDialog(3);
	}

	public void showEmailDialog(StringCallback state, String email, boolean used) {
		this.emailMode = 2;
		this.emailState = state;
		this.emailText = email;
		this.emailUsed = used;
		postShowDialog(3);
	}

	/**
	 * Mode 1 pre-fills nick and explains why it was refused. showNicknamePrompt uses mode 2, a
	 * plain prompt.
	 */
	public void showNicknameDialog(StringCallback state, String nick, boolean invalid, boolean taken) {
		this.nicknameMode = 1;
		this.nicknameState = state;
		this.nicknameText = nick;
		this.nicknameInvalid = invalid;
		this.nicknameTaken = taken;
		postShowDialog(2);
	}
	
	/**
	 * Cancels any running recorder first so only one records at a time. Errors, including
	 * OutOfMemoryError, are swallowed and never reach the caller.
	 */
	public void startVoice(VoiceCallback callback) {
		cancelVoice();
		try {
			this.voiceRecorder = new VoiceRecorder(callback);
			this.voiceRecorder.start();
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}
	}
	
	public void sendGameMessage(GameData gameData, GameState roomData) {
		Message msg  = this.handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("a", 5);
		b.putSerializable("game", gameData);
		b.putSerializable("state", roomData);
		msg.setData(b);
		this.handler.sendMessage(msg);
	}
	
	/**
	 * Dialog 1 is the loading spinner; both directions go through the handler.
	 */
	public void setLoadingVisible(boolean visible) {
		if (visible) {
			postShowDialog(1);
		} else {
			postRemoveDialog(1);
		}
	}
	
	/**
	 * Runs the save on its own thread; the four flags and the callback are handed to
	 * SaveStateThread unchanged.
	 */
	public void startSaveState(boolean upload, boolean state, boolean stat, boolean force, ActionCallback callback) {
		new SaveStateThread(App.this, upload, state, stat, force, callback).start();
	}
	
	/**
	 * Encodes to PNG in memory first, so storage is never touched when compression fails. The file
	 * goes into a Pou folder with a millisecond timestamp in its name. createNewFile returning
	 * false, as for an existing name, counts as failure. Any exception also becomes failure, which
	 * shows an error toast and returns false.
	 */
	public boolean saveToGallery(Bitmap bitmap) {
		boolean ok = false;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			baos.close();	
			
			if (ok) {
				File sd = Environment.getExternalStorageDirectory();
				File dirFile = new File(sd, "Pou");
				dirFile.mkdirs();
				File file = new File(dirFile, "4_" + System.currentTimeMillis() + ".png");
				ok = file.createNewFile();
				if (ok) {
					OutputStream outputStream = this.getContentResolver().openOutputStream(Uri.fromFile(file));
					try {
						outputStream.write(baos.toByteArray());
						outputStream.flush();
					} finally {
						outputStream.close();
					}
					
					showToast("Saved in Gallery");
				}
			}
		} catch (Exception e) {
			ok = false;
		}
		if (ok) {
			// A failing broadcast is ignored, because by this point the file has already been
			// written.
			try {
				// Lets the media scanner pick up the new image
				this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
			} catch (Exception e) {
			}
			return true;
		} else {
			showToast("Error saving image");
			return false;
		}
	}
	
	/**
	 * Toasts are posted as action code 8, so callers need not be on the UI thread.
	 */
	public void showToast(String s) {
		Message msg  = this.handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("a", 8);
		b.putString("text", s);
		msg.setData(b);
		this.handler.sendMessage(msg);
	}
	
	public void showNicknamePrompt(StringCallback state) {
		this.nicknameMode = 2;
		this.nicknameState = state;
		postShowDialog(2);
	}
	
	/**
	 * Saves at most once per 1000 ms. Example: calls at 5000 and 5600 ms save once; a call at 6001
	 * ms saves again.
	 */
	public void saveStateThrottled() {
		final long ticks = SystemClock.elapsedRealtime();
		if (ticks > lastTapTime + 1000L) {
			lastTapTime = ticks;
			startSaveState(false, false, false, false, null);
		}
	}
	
	/**
	 * Shows the spinner before the asynchronous inventory query, whose handler is given this
	 * activity and the SKU to look for.
	 */
	public void queryPurchase(String sku) {
		this.setLoadingVisible(true);
		this.billingHelper.queryInventory(new PurchaseQueryHandler(App.this, App.this, sku));
	}
	
	/**
	 * Wraps text between a fixed site prefix and a handle suffix, then lets the user pick the
	 * sending app from a chooser.
	 */
	public void shareText(String title, String text) {
		Intent sendIntent = new Intent();    
		sendIntent.setAction(Intent.ACTION_SEND);   
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "www.app.example " + text + " @ExampleUser"); 
		sendIntent.setType("text/plain");   
		this.startActivity(Intent.createChooser(sendIntent, "Share how?"));
	}
	
	public void showPasswordNew(StringCallback callback) {
		this.passwordMode = 3;
		this.passwordState = callback;
		postShowDialog(4);
	}
	
	/**
	 * Same name-to-string lookup as getStringByName, but on this instance; name is kept when the
	 * resource is missing.
	 */
	public String resolveString(String name) {
		String message = name;
		try {
			final Resources resources = getResources();
			message = resources.getString(resources.getIdentifier(name, "string", getPackageName()));
		} catch (Exception e) { }
		return message;
	}
	
	public void loadSession() {
		apiClient.checkSession(new SessionInitCallback(App.this));
	}
	
	public void onGameReset() {
		startSaveState(false, false, false, false, null);
	}
	
	public void clearCache() {
		ClearCacheThread ccThread = new ClearCacheThread(App.this);
		ccThread.start();
	}			

	/**
	 * Registers for accelerometer events at game rate, and each event goes to the current view.
	 * stopSensors can be called before this without effect.
	 */
	public void startSensors() {
		this.sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}
	
	public void openUrl(String url) {
		this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	/** Opens the pet picture the store upload gave back. */
	public void setAvatarUrl(String url) {
		openUrl(url);
	}

	public void stopSensors() {
		if (this.sensorManager != null) {
			this.sensorManager.unregisterListener(this);
		}
	}
	
	/**
	 * Clears the recorder's running flag and drops the reference; with no recorder it does
	 * nothing.
	 */
	public void cancelVoice() {
		if (voiceRecorder != null) {
			voiceRecorder.running = false;
			voiceRecorder = null;
		}
	}
	
	/**
	 * False below SDK 5, where receiverHelper is never created, or when the helper reports no
	 * support. onDestroy uses this to decide whether to unregister.
	 */
	public boolean hasReceiver() {
		return (this.receiverHelper != null && this.receiverHelper.isSupported());
	}
	
	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 runs the pending action on success, 2 is passed to the billing helper, 3
		// binds the purchase service, 4 carries a store result bundle, and 5 carries a purchase
		// record. Unknown codes are ignored.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK && pendingAction != null) { 
				pendingAction.run();
			}
			break;
			
		case 2:
			this.billingHelper.handleActivityResult(requestCode, resultCode, data);
			break;
			
		case 3:
			if (resultCode == RESULT_OK) {
				bindIap();
			}
			break;
			
		case 4:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					handleBillingBundle(data.getExtras());
				}
			}
			break;
			
		case 5:
			if (resultCode == RESULT_OK) {
				// The record is read under an empty-string key, and only a non-null record fires
				// the callback.
				PurchaseData purchaseData = (PurchaseData)data.getParcelableExtra("");
				if (purchaseData != null) {
					purchaseCallback.onPurchased();
				}
			}
			break;
		}
	}

	/**
	 * Sets things up in a fixed order. Screen metrics and statics come first, then the handler,
	 * which every post method needs. Billing, the stored session and state, settings, and the
	 * audio and network helpers follow. Last come the root frame and the first room, which the
	 * state then binds to.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs only under the original package name
		try {
			if (!getPackageManager().getPackageInfo(getPackageName(), 0).packageName.equals("me.pou.pdev")) {
				return;
			}
		} catch (PackageManager.NameNotFoundException ex) {
			return;
		}

		instance = this;
		App.assetManager = getAssets();
		App.sdkVersion = Build.VERSION.SDK_INT;
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		final float displayWidth = displayMetrics.widthPixels;
		final float displayHeight = displayMetrics.heightPixels;
		// Metrics use a 480 by 800 portrait reference however the display reports them, with the
		// shorter side always feeding scaleX. Example: 720x1280 gives scaleX 1.5, scaleY 1.6 and
		// aspectRatio about 1.78, and 1280x720 gives the same values.
		if (displayWidth <= displayHeight) {
			scaleX = displayWidth / 480.0f;
			scaleY = displayHeight / 800.0f;
			aspectRatio = displayHeight / displayWidth;
		} else {
			scaleX = displayHeight / 480.0f;
			scaleY = displayWidth / 800.0f;
			aspectRatio = displayWidth / displayHeight;
		}
		orientation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
		// If the bundled font cannot be loaded, the default typeface is used.
		try {
			this.typeface = Typeface.createFromAsset(getAssets(), "fonts/Pou.ttf");
		} catch (Exception e) {
			this.typeface = Typeface.DEFAULT;
		}

		this.handler = new GameMessageHandler(this);
		// API 8 and up try the billing helper with a key assembled from three parts. If setup
		// throws, the helper is disposed where possible and the legacy BillingService is used with
		// its worker handler, as on older devices.
		if (Build.VERSION.SDK_INT >= 8) {
			try {
				this.billingHelper = new BillingHelper((Context) App.this, BillingKey.getKeyPart() + BillingHelper.getKeyPart() + BillingResult.getKeyPart());
				this.billingHelper.enableDebugLogging(false);
				this.billingHelper.startSetup(new BillingSetupHandler(App.this, App.this));
			} catch (Exception e) {
				try {
					this.billingHelper.dispose();
				} catch (Exception e2) {
				}
				this.startService(new Intent(this.getApplicationContext(), BillingService.class));
				BillingWorker.setHandler(new BillingResultHandler(App.this));
			}
		} else {
			this.startService(new Intent(this.getApplicationContext(), BillingService.class));
			BillingWorker.setHandler(new BillingResultHandler(App.this));
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		String session = "";
		try {
			session = prefs.getString("session", "");
		} catch (Exception e) {
		}
		this.apiClient = new ApiClient(this, session);
		try {
			this.nickname = prefs.getString("nickname", "");
		} catch (Exception e) {
			this.nickname = "";
		}

		this.gameState = new GameState(false);
		int version;
		int revision = 0;
		boolean reset = false;
		// Saved state is accepted only if version is positive and the stored digest matches encode
		// of version, state text and, from version 3, the session. Older versions keep the digest
		// under stateCheck. Example: version 3, state S and session abc must match
		// encode("3Sabc"). A mismatch, a failed load or any exception leads to a reset.
		try {
			version = prefs.getInt("version", 0);
			revision = prefs.getInt("revision", 0);
			if (version > 0) {
				String stateData = prefs.getString("state", "");
				String check = prefs.getString((version < 3 ? "stateCheck" : "check"), "");
				if (check.equals(encode(version + stateData + (version < 3 ? "" : this.apiClient.session)))) {
					if (!this.gameState.load(stateData, version, revision)) {
						reset = true;
					}
				} else {
					reset = true;
				}
			} else {
				reset = true;
			}
		} catch (Exception e) {
			reset = true;
		}

		// A reset also drops the session and nickname; sessionChanged records that a non-empty
		// session was thrown away.
		if (reset) {
			if (!this.apiClient.session.equals("")) {
				this.sessionChanged = true;
			}
			this.gameState.reset();
			this.apiClient.session = "";
			this.nickname = "";
		} else {
			// Moves the loaded state forward to the current time in seconds, keeping the
			// milliseconds as a fraction.
			this.gameState.updateTime(System.currentTimeMillis() / 1000.0d);
			try {
				this.gameState.uploadMyState = prefs.getBoolean("uploadMyState", false);
			} catch (Exception e) {
			}
			try {
				this.gameState.uploadMyThumb = prefs.getBoolean("uploadMyThumb", false);
			} catch (Exception e) {
			}
			try {
				this.lastStateUploadTime = prefs.getLong("lastStateUploadTime", 0);
			} catch (Exception e) {
			}
		}

		// Each setting is read in its own try. A missing key gives the default shown, while a
		// stored value of the wrong type throws and leaves the field at its Java default, so
		// gameColors would then be 0, not 1.
		try {
			this.muteSound = prefs.getBoolean("muteSound", false);
		} catch (Exception e) {
		}
		try {
			this.muteMusic = prefs.getBoolean("muteMusic", false);
		} catch (Exception e) {
		}
		try {
			this.disableMicro = prefs.getBoolean("disableMicro", false);
		} catch (Exception e) {
		}
		try {
			this.disableNotifications = prefs.getBoolean("disableNotifications", false);
		} catch (Exception e) {
		}
		try {
			this.gameColors = prefs.getInt("gameColors", 1);
		} catch (Exception e) {
		}
		try {
			this.lastPlaygroundSubsection = prefs.getInt("lastPlaygroundSubsection", 1);
		} catch (Exception e) {
		}
		try {
			this.hasShownFacebookLikeDialog = prefs.getBoolean("hasShownFacebookLikeDialog", false);
		} catch (Exception e) {
		}

		this.sound = new Sfx(this);
		this.music = new SoundPlayer(this);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.dataStore = new DataStore(this);
		this.wifi = new WifiNetwork(this);
		this.multiplayer = new Multiplayer(this);
		if (sdkVersion >= 5) {
			this.receiverHelper = new ReceiverHelper(this);
			if (this.receiverHelper.isSupported()) {
				registerReceiver(this.receiverHelper.getReceiver(), this.receiverHelper.getIntentFilter());
			}
		}
		try {
			// The key is read with this exact spelling, so renaming it would ignore values already
			// stored.
			this.bluetoothPreferred = prefs.getBoolean("bluetoothPrefered", false);
		} catch (Exception e) {
		}
		// Any stored revision other than 177 clears the cache, including 0 on a fresh install or
		// after a failed read.
		if (revision != 177) {
			clearCache();
		}
		this.rootFrame = new FrameLayout(this);
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.FILL_PARENT, 1.0f);
		rootParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		this.rootFrame.setLayoutParams(rootParams);
		setContentView(this.rootFrame);
		// rootFrame must already be the content view before showRoom adds the first scene to it.
		showRoom(this.gameState.getRoom(), this.gameState);
		this.gameState.viewBinding.bind(this.currentView);
		// Created here, but only acquired in onResume and released in onPause.
		this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock Tag");
		this.firstResume = true;
	}
	
	/**
	 * Builds the dialog with the given id from fields the show methods set. Activity keeps a
	 * created dialog per id and reuses it, so field changes only take effect when a dialog is
	 * built again. Any failure while building leaves null, and null is returned.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		ProgressDialog progressDialog;
		
		LayoutInflater inflater;
		View dialogLayout;
		
		EditText inputEmail;
		Button cancelBbtn;
		Button confirmBtn;
		final AlertDialog.Builder builder;
		
		switch (id) {
			case 1: // loading
				progressDialog = new ProgressDialog((Context)App.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("Loading...");
				dialog = progressDialog;
				break;
				
			case 2: // name prompt
				inflater = LayoutInflater.from(this);
				try {
					dialogLayout = inflater.inflate(R.layout.dialog_input, null);
					final EditText inputText = (EditText) dialogLayout.findViewById(R.id.inputDialog_input);
					final Button confirm = (Button) dialogLayout.findViewById(R.id.inputDialog_confirm);
					confirm.setOnClickListener(new NameSubmitListener(this, inputText));
					final Button cancel = (Button) dialogLayout.findViewById(R.id.inputDialog_cancel);
					cancel.setOnClickListener(new DialogTwoCancelListener(App.this));
					final AlertDialog.Builder namePromptBuilder = (new AlertDialog.Builder(this)).setView(dialogLayout);
				
					// In mode 1 the taken message has priority over the invalid one, and the
					// refused nick is put back into the field.
					switch (nicknameMode) {
						case 1:
							namePromptBuilder.setTitle(R.string.select_nickname);
							if (nicknameTaken) {
								namePromptBuilder.setMessage(R.string.nickname_taken);
							} else if (nicknameInvalid) {
								namePromptBuilder.setMessage(R.string.nickname_invalid);
							} else {
								namePromptBuilder.setMessage(R.string.nickname_info);
							}
							inputText.setText(nicknameText);
							break;
							
						case 2:
							namePromptBuilder.setTitle(R.string.enter_nickname);
							break;
					}
					dialog = namePromptBuilder.create();
				} catch (Exception e) { }
				break;
				
			case 3: // email prompt
				LayoutInflater inflater1 = LayoutInflater.from(this);
				try {
					View dialogLayout1 = inflater1.inflate(R.layout.dialog_email, null);
					inputEmail = (EditText) dialogLayout1.findViewById(R.id.emailDialog_email);
					confirmBtn = (Button) dialogLayout1.findViewById(R.id.emailDialog_confirm);
					confirmBtn.setOnClickListener(new DialogThreeSubmitListener(this, inputEmail));
					cancelBbtn = (Button) dialogLayout1.findViewById(R.id.emailDialog_cancel);
					cancelBbtn.setOnClickListener(new DialogThreeCancelListener(this));
					builder = (new AlertDialog.Builder(this)).setView(dialogLayout1);
					// Modes 1 and 2 pre-fill the stored address; mode 2 adds the in-use message
					// only when emailUsed is set.
					switch (this.emailMode) {
						case 1:
							builder.setTitle(R.string.enter_your_email);
							inputEmail.setHint(R.string.email_hint);
							inputEmail.setText(this.emailText);
							break;
						case 2:
							builder.setTitle(R.string.enter_your_email);
							if (this.emailUsed) {
								builder.setMessage(R.string.email_used);
							}
							inputEmail.setText(this.emailText);
							break;
						case 3:
							builder.setTitle(R.string.enter_email);
							break;
					}
					dialog = builder.create();
				} catch (Exception e) { }
				break;
				
			case 4: // password prompt
				LayoutInflater inflater2 = LayoutInflater.from(this);
				try {
					// Mode 3 uses the new-password layout and gets no resend button. Mode 1 labels
					// the confirm button as login.
					final View dialogLayout2 = inflater2.inflate((this.passwordMode == 3 ? R.layout.dialog_password_new : R.layout.dialog_password), null);
					final EditText inputPassword = (EditText) dialogLayout2.findViewById(R.id.passwordDialog_password);
					confirmBtn = (Button) dialogLayout2.findViewById(R.id.passwordDialog_confirm);
					if (this.passwordMode == 1) {
						confirmBtn.setText(R.string.login);
					}
					confirmBtn.setOnClickListener(new DialogFourSubmitListener(this, inputPassword));
					final Button cancelBtn = (Button) dialogLayout2.findViewById(R.id.passwordDialog_cancel);
					cancelBtn.setOnClickListener(new DismissDialog4Listener(this));
					if (this.passwordMode != 3) {
						final Button resendBtn = (Button) dialogLayout2.findViewById(R.id.passwordDialog_resend);
						resendBtn.setOnClickListener(new ResendPasswordListener(this));
					}
					final Resources res = getResources();
					final AlertDialog.Builder builderPassword = new AlertDialog.Builder(this);
					// Each branch of modes 1 and 2 ends in break, so they never fall into mode 3.
					// The incorrect and sent messages replace # with passwordText; otherwise
					// passwordText follows the check text after a colon and a newline.
					switch (passwordMode)
					{
						case 1:
						case 2:
							builderPassword.setTitle(R.string.enter_password).setView(dialogLayout2);
							if (this.passwordIncorrect)
							{
								builderPassword.setMessage(res.getString(R.string.password_incorrect).replace("#", this.passwordText));
								break;
							} else {
								if (this.passwordSent)
								{
									builderPassword.setMessage(res.getString(R.string.password_sent).replace("#", this.passwordText));
									break;
								} else {
									builderPassword.setMessage(new StringBuilder(String.valueOf(res.getString(R.string.password_check))).append(":\n").append(this.passwordText).toString());
									break;
								}
							}
						case 3:
							builderPassword.setTitle(R.string.new_password).setView(dialogLayout2);
							builderPassword.setMessage(R.string.password_memorize);
							break;

					}
					dialog = builderPassword.create();
				} catch (Exception e) { }
				break;
				
			case 5:
				try {
					AlertDialog.Builder builderUpdate = new AlertDialog.Builder(this);
					// Mode 1 appends the wait text after a space when updateWait is set. Mode 3
					// uses updateWait to choose between changed and wrong-old-password. Every mode
					// gets an OK button.
					switch (updateMode)
					{
						case 1:
							builderUpdate.setTitle(R.string.update_title);
							builderUpdate.setMessage(new StringBuilder(String.valueOf(getResources().getString(R.string.update_text))).append(updateWait ? " " + getResources().getString(R.string.update_wait) : "").toString());
							break;
						case 2:
							builderUpdate.setTitle(R.string.friend_not_found);
							break;
						case 3:
							builderUpdate.setMessage(updateWait ? R.string.password_changed : R.string.password_incorrect_old);
							break;
						case 4:
							builderUpdate.setMessage(R.string.login_error);
							break;                    
					}
					builderUpdate.setPositiveButton("OK", new DismissDialog5Listener(App.this));
					dialog = builderUpdate.create();
				} catch (Exception e) { }
				break;
				
			case 6:
				try {
					AlertDialog.Builder builderConfirm = new AlertDialog.Builder(this);
					// A null or empty title or message is left out, not shown blank.
					if (this.dialogTitle != null && !this.dialogTitle.equals("")) {
						builderConfirm.setTitle(this.dialogTitle);
					}
					if (this.dialogMessage != null && !this.dialogMessage.equals("")) {
						builderConfirm.setMessage(this.dialogMessage);
					}
					builderConfirm.setPositiveButton(R.string.yes, new ConfirmDialog6Listener(this))
						.setNegativeButton(R.string.no, new CancelDialog6Listener(this));
					dialog = builderConfirm.create();
				} catch (Exception e) { }
				break;
				
			case 7:
				try {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(App.this)
						.setTitle(dialogTitleRes).setMessage(dialogMessageRes)
						.setNeutralButton("OK", new DismissDialog7Listener(App.this));
					// The previous and next buttons appear only when showNavigation was requested.
					if (showNavigation) {
						builder1.setPositiveButton("<", new ConfirmDialog7Listener(App.this)).setNegativeButton(">", new ConfirmDialog7AltListener(App.this));
					}
					dialog = builder1.create();
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					// When the title resource maps to a positive category, the room view jumps to
					// it. The dialog is already assigned by then, so an exception thrown from the
					// cast still lets the dialog be returned.
					int cat = RoomCycle.categoryIndex(dialogTitleRes);
					if (cat > 0) {
						((RoomView)currentView).setRoom(cat);
					}
				} catch (Exception e) { }
				break;
				
			case 8:
				try {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(App.this)
						.setTitle(dialogTitleRes).setMessage(dialogMessageRes)
						.setNeutralButton("OK", new DismissDialog8Listener(App.this));
					if (showNavigation) {
						builder1.setPositiveButton("<", new ConfirmDialog8Listener(App.this)).setNegativeButton(">", new ConfirmDialog8AltListener(App.this));
					}
					dialog = builder1.create();
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					// Same jump for outside categories, with the second state argument set to 0.
					int cat = FurnitureCycle.categoryIndex(dialogTitleRes);
					if (cat > 0) {
						((OutsideView)currentView).setState(cat, 0);
					}
				} catch (Exception e) { }
				break;
				
			case 9:
				try {
					AlertDialog.Builder builderConfirm = new AlertDialog.Builder(this);
					if (this.dialogTitle != null && !this.dialogTitle.equals("")) {
						builderConfirm.setTitle(this.dialogTitle);
					}
					if (this.dialogMessage != null && !this.dialogMessage.equals("")) {
						builderConfirm.setMessage(this.dialogMessage);
					}
					builderConfirm.setPositiveButton("OK", new DismissDialog9Listener(this));
					dialog = builderConfirm.create();
				} catch (Exception e) { }
				break;
				
			case 10:
				try {
					LayoutInflater inflater3 = LayoutInflater.from(this);
					// inputAlt chooses the password layout in place of the plain input layout.
					View dialogLayout3 = inflater3.inflate(!this.inputAlt ? R.layout.dialog_input : R.layout.dialog_password, null);
					final EditText inputText2 = (EditText) dialogLayout3.findViewById(R.id.inputDialog_input);
					confirmBtn = (Button) dialogLayout3.findViewById(R.id.inputDialog_confirm);
					confirmBtn.setOnClickListener(new InputDialogSubmitListener(this, inputText2));
					cancelBbtn = (Button) dialogLayout3.findViewById(R.id.inputDialog_cancel);
					cancelBbtn.setOnClickListener(new DismissDialog10Listener(this));
					builder = new AlertDialog.Builder(this).setView(dialogLayout3);
					
					if (this.dialogTitle != null && !this.dialogTitle.equals("")) {
						builder.setTitle(this.dialogTitle);
					}
					if (this.dialogMessage != null && !this.dialogMessage.equals("")) {
						builder.setMessage(this.dialogMessage);
					}
					if (this.dialogDefault != null && !this.dialogDefault.equals("")) {
						inputText2.setText(this.dialogDefault);
					}
					dialog = builder.create();
				} catch (Exception e) { }
				break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// Tears down only the billing back end in use: the helper is disposed and cleared, or the
		// legacy worker is stopped.
		if (this.usingPlayBilling) {
			try {
				this.billingHelper.dispose();
			} catch (Exception e) { }
			this.billingHelper = null;
		} else {
			try {
				BillingWorker.stop();
			} catch (Exception e) { }
		}
		this.multiplayer.stop();
		this.sound.release();
		this.music.release();
		if (this.hasReceiver()) {
			try {
				this.unregisterReceiver(this.receiverHelper.getReceiver());
			} catch (Exception e) { }
		}
		super.onDestroy();
	}

	@Override
	public void onItemInformationListReceived(int arg0, int arg1, ArrayList arg2) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pauses the scene and menu opens setup. Both return true, so the activity is never
		// closed by back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.currentView.pauseScene();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			this.currentView.onSetup();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Uploads the state at most once every three days
		this.startSaveState(this.gameState.uploadMyState && lastStateUploadTime < System.currentTimeMillis() - 1000L * 60L * 60L * 24L * 3, 
				this.gameState.uploadMyThumb, true, false, null);

		inForeground = false;
		// Starts the notification service while the game is hidden, unless the player turned
		// notifications off.
		if (!this.disableNotifications) {
			this.startService(new Intent(this.getApplicationContext(), NotificationsService.class));
		}
		if (this.wakeLock.isHeld()) {
			this.wakeLock.release();
		}
		this.currentView.onPause();
		cancelVoice();
		super.onPause();
	}

	@Override
	public void onPurchaseItemFinished(int command, int result, PurchasedItemInformation data) {
		// Only the request stored in pendingPurchaseRequest counts, and only result 0 fires the
		// callback and resets the stored request to 0.
		if (command == this.pendingPurchaseRequest) {
			if (result == 0) {
				purchaseCallback.onPurchased();
				this.pendingPurchaseRequest = 0;
			}
		}
	}

	@Override
	public void onPurchaseItemInitialized(int arg0, int arg1, PurchaseTicket arg2) {
	}

	@Override
	public void onPurchasedItemInformationListReceived(int arg0, int arg1, ArrayList arg2) {
	}
	
	@Override
	protected void onResume() {
		inForeground = true;
		((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancelAll();
		if (!this.firstResume) {
			this.gameState.updateTime(System.currentTimeMillis() / 1000.0d);
		}
		try {
			this.wakeLock.acquire();
		} catch (SecurityException e) {
		}
		// Airplane mode silences both sound and music just as muting does, and the volume is set
		// again on every resume.
		boolean airplane = (Settings.System.getInt(this.getContentResolver(), "airplane_mode_on", 0) != 0);
		if (!this.muteSound && !airplane) this.sound.setVolume(1f); else this.sound.setVolume(0f);
		if (!this.muteMusic && !airplane) this.music.setVolume(1f); else this.music.setVolume(0f);
		this.currentView.onStart();

		// Tops the coin total up to the free limit once per pending grant. Example: a total of 30
		// against a limit of 50 adds 20 gold coins and shows a dialog naming 20; a total at or
		// above the limit adds nothing.
		if (this.freeCoinsPending) {
			this.freeCoinsPending = false;
			final int currentCoins = this.gameState.coinStore.getCoinTotal();
			if (currentCoins < CoinStore.getFreeCoinLimit()) {
				int freeCoins = CoinStore.getFreeCoinLimit() - currentCoins;
				this.gameState.coinStore.goldCoins.add(freeCoins);
				this.currentView.updateCoinLabel();
				showMessageDialog("Gracias!", "Ya tienes " + freeCoins + " Monedas gratis!");
			}
		}

		this.firstResume = false;
		super.onResume();
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Passes every accelerometer event straight to the current scene view.
		this.currentView.onSensorChanged(event);
	}
}
