package me.pou.pdev.items.wear.accessory;

/** Something worn on the body; AvatarView only ever clears it. */
public class Accessory {
}
