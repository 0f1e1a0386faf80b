package me.pou.pdev.shop.wallpapers;

import me.pou.pdev.AppView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;

/** A room wallpaper: a plain RGB color, or with color 0 the tiled picture. */
public class Wallpaper extends Furnishing {
	public int color;

	public Wallpaper(int id, int cost, int color) {
		super(30, id, cost, "wallpapers");
		this.color = color;
	}

	/** Hangs the wallpaper in the room shown. */
	@Override
	public void apply(AppView view) {
		WallpaperList list = (WallpaperList) chain;
		RoomView room = (RoomView) view;
		switch (room.getRoom()) {
			case 1: room.setKitchenWallpaper(list.kitchen = this); break;
			case 2: room.setBathroomWallpaper(list.bathroom = this); break;
			case 3: room.setLaboratoryWallpaper(list.laboratory = this); break;
			case 4: room.setGameRoomWallpaper(list.gameRoom = this); break;
			case 5: room.setBedroomWallpaper(list.bedroom = this); break;
			case 6: room.setHallWallpaper(list.hall = this); break;
		}
	}

	@Override
	protected void show(AppView view) {
		apply(view);
	}

	/** The six room wallpapers (ids 1-6, free) and the plain colors. */
	public static WallpaperList catalog(GameState state) {
		WallpaperList list = new WallpaperList(state);
		for (int i = 1; i <= 6; i++) list.addItem(new Wallpaper(i, 0, 0));
		int[] colors = {0xFFC0CB, 0xADD8E6, 0x90EE90, 0xFFFFE0, 0xE6E6FA, 0xFFDAB9, 0xD3D3D3, 0xF5DEB3};
		for (int i = 0; i < colors.length; i++) list.addItem(new Wallpaper(7 + i, 100, colors[i]));
		list.reset();
		return list;
	}
}
