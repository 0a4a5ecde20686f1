package com.welnelix.led11.bean;

/**
 * A custom mode: background colour, mode, direction and its colour strips as drawable ids joined
 * with trailing commas, or "Undefined" when it has none.
 */
public class Mode {

	private int id;
	private int bcolor;
	private int mode;
	private int direction;
	/**
	 * Drawable ids each followed by a comma, or "Undefined"; the database stores it as it is.
	 */
	private String effect;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBcolor() {
		return bcolor;
	}

	public void setBcolor(int bcolor) {
		this.bcolor = bcolor;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}
}
