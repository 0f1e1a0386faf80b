/*
 * One row of a StickerPack: a sticker id, and whether StickerPackScreen shows it as a
 * ColorEntryButton (true) or as a single StickerButton.
 */
package me.pou.pdev.sticker;

public class StickerEntry
{
	public int value;
	public boolean isPack;
	
	public StickerEntry(int value,boolean isPack)
	{
		this.value=value;
		this.isPack=isPack;
	}
}
