/*
 * Plain holder pairing a board size with its grid of cell values.
 */
package myApp;

public final class Board {
	public int size;
	public int[][] grid;
}
