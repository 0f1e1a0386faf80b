package me.pou.pdev.net;

import android.os.Build;

import me.pou.pdev.App;

/**
 * This device's player: a random id (never 0, the host's) and the shown name.
 */
public final class LocalPlayer
{
	public static int id = 1 + (int)(Math.random() * (Integer.MAX_VALUE - 1));

	public static String getName()
	{
		App app = App.getInstance();
		
		return app != null && app.nickname != null && !app.nickname.equals("") ? app.nickname : Build.MODEL;
	}
}
