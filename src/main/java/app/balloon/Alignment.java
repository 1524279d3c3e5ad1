/*
 * Lists balloon alignment values: Center, Top, Bottom, Left, Right, TL, TR, BL, BR and Unknown.
 */
package app.balloon;

public enum Alignment {
	Center,
	Top,
	Bottom,
	Left,
	Right,
	TL,
	TR,
	BL,
	BR,
	Unknown;
}
