/*
 * Rebuilds two static image tables on each buildSprites call. Every size is derived from cellSize,
 * fixed at 20, scaled by mode/10. Circles, icons and arrows come from RecordStorage helpers. The
 * four cursor images are drawn by setting black pixels in a row-major radial pixel array (index x
 * + y*width), which is then turned into an alpha-enabled Image.
 */
package myApp;

import javax.microedition.lcdui.Image;

import unnamed.RecordStorage;

public final class Sprites {
	public static Image[] sprites;
	public static Image[] icons;
	
	public static int cellSize; //cell size
	
	public static void buildSprites(int mode) {

		// Reset to 20 on every call, whatever the mode; with mode 15, size becomes 20*15/10 = 30.
		cellSize = 10*2;
		int size = cellSize*mode/10;
		// With mode 10, size is 20, size4 is 3 and size5 is 10.
		int size4 = size/6;
		int size5 = (size/2);
		// Slots 0 and 2 are never assigned and stay null, so readers of this table must allow for
		// empty slots.
		sprites = new Image[17];
		//init sprites
		for (int i = 0; i < sprites.length; i++) sprites[i] = null;
		//circles
		sprites[1] = RecordStorage.createCircleImage(size+1, size4, 0xff008000);
		sprites[6] = RecordStorage.createCircleImage(size+1, size4, 0xff006000);
		sprites[11] = RecordStorage.createCircleImage(size+1, size4, 0x60008000);
		// The same Image object as slot 1, not a second image.
		sprites[12] = sprites[1];
		sprites[7] = RecordStorage.createCircleImage(size5+1, size/8, 0xff00c080);
		//create image for cross cursor
		int sizeCross = (4*size)/5;
		int RADIUS = sizeCross/2;
		int INDENT = RADIUS;
		int[] crossImg = RecordStorage.createRadialPixels(sizeCross+1, sizeCross+1, INDENT, 0xff80b000);
		int width = sizeCross+1;
		int height = width;
		//paint cross
		int x0 = width/2, y0 = height/2;
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// The centre column is tested first, so the centre pixel is set only by the
				// vertical bar; with height 17 the bar covers y 4..13.
				if (x == width/2) {
					if (y > height/5 && height-y > height/5) {
						crossImg[x + y*width] = 0xff000000;
					}
				} else if (y == height/2) {
					if (x > height/5 && width-x > height/5) {
						crossImg[x + y*width] = 0xff000000;
					}
				}
			}
		}
		sprites[3] = Image.createRGBImage(crossImg, width, height, true);
		//create image for down cursor
		crossImg = RecordStorage.createRadialPixels(sizeCross+1, sizeCross+1, INDENT, 0xff80b000);
		//paint
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// This cursor gets only the horizontal bar, covering x 4..13 at mode 10.
				if (y == height/2) {
					if (x > height/5 && height-x > height/5) {
						crossImg[x + y*width] = 0xff000000;
					}
				}
			}
		}
		sprites[4] = Image.createRGBImage(crossImg, width, height, true);
		//create image for changed cursor
		crossImg = RecordStorage.createRadialPixels(sizeCross+1, sizeCross+1, INDENT, 0xff80b000);
		//paint
		x0 = width/2;
		y0 = height/2;
		// dR is 3 at mode 10; it is the ring radius and the length of the side strokes and arrow
		// heads.
		int dR = height/5;
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// The distance is truncated, so the ring takes every pixel whose true distance
				// lies in [dR, dR+1).
				int r = (int)Math.sqrt((x-x0)*(x-x0) + (y-y0)*(y-y0));
				if (r == dR) {
					// \ /с подрывной левой стороной
					if (x >= x0 && y <= y0) {
						crossImg[x + y*width] = 0xff000000;
						continue;
					}
					// / \ с левым подрывом
					if (x <= x0 && y >= y0) {
						crossImg[x + y*width] = 0xff000000;
						continue;
					}
				}
				// Side strokes run from the centre row up on the left column and down on the right
				// column.
				if (x == x0-dR) {
					if (y <= y0 && y >= x0-dR) {
						crossImg[x + y*width] = 0xff000000;
					}
				} else if (x == x0+dR) {
					if (y >= y0 && y <= y0+dR) {
						crossImg[x + y*width] = 0xff000000;
					}
				}
			}
		}
		//arrow heads
		for (int i = 0; i < dR; i++) {
			// Each i steps one pixel diagonally from the stroke ends at (x0±dR, y0±dR); with dR 3
			// every index stays inside the 17x17 array.
			crossImg[(x0+dR+i) + (y0+dR-i)*width] = 0xff000000;
			crossImg[(x0+dR-i) + (y0+dR-i)*width] = 0xff000000;
			crossImg[(x0-dR+i) + (y0-dR+i)*width] = 0xff000000;
			crossImg[(x0-dR-i) + (y0-dR+i)*width] = 0xff000000;
		}
		sprites[5] = Image.createRGBImage(crossImg, width, height, true);
		crossImg = RecordStorage.createRadialPixels(sizeCross+1, sizeCross+1, INDENT, 0xff80b000);
		//paint
		x0 = width/2;
		y0 = height/2;
		dR = height/5;

		// Mirror of the previous cursor: the ring quarters and side strokes are swapped left to
		// right.
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int r = (int)Math.sqrt((x-x0)*(x-x0) + (y-y0)*(y-y0));
				if (r == dR) {
					// / \с подрывной правой стороной
					if (x <= x0 && y <= y0) {
						crossImg[x + y*width] = 0xff000000;
						continue;
					}
					// \ / с правым подрывом
					if (x >= x0 && y >= y0) {
						crossImg[x + y*width] = 0xff000000;
						continue;
					}
				}
				if (x == x0-dR) {
					if (y >= y0 && y <= y0+dR) {
						crossImg[x + y*width] = 0xff000000;
					}
				} else if (x == x0+dR) {
					if (y <= y0 && y >= y0-dR) {
						crossImg[x + y*width] = 0xff000000;
					}
				}
			}
		}
		//arrow heads
		for (int i = 0; i < dR; i++) {
			crossImg[(x0+dR+i) + (y0-dR+i)*width] = 0xff000000;
			crossImg[(x0+dR-i) + (y0-dR+i)*width] = 0xff000000;
			crossImg[(x0-dR-i) + (y0+dR-i)*width] = 0xff000000;
			crossImg[(x0-dR+i) + (y0+dR-i)*width] = 0xff000000;
		}
		sprites[9] = Image.createRGBImage(crossImg, width, height, true);
	
		
		//icons
		sprites[8] = RecordStorage.createIcon(size, size4, 0xff00b000, false);
		sprites[10] = RecordStorage.createIcon(size, size4, 0xff00b000, true);
		//direction 
		sprites[13] = RecordStorage.createArrowImage(size, 0xff00b000, 'u');
		sprites[14] = RecordStorage.createArrowImage(size, 0xff00b000, 'd');
		sprites[15] = RecordStorage.createArrowImage(size, 0xff00b000, 'l');
		sprites[16] = RecordStorage.createArrowImage(size, 0xff00b000, 'r');
		
		// A separate table in which only slots 1 and 7 are filled, using half-size circles.
		icons = new Image[17];
		//init icons
		for (int i = 0; i < icons.length; i++) icons[i] = null;
		//circles
		icons[1] = RecordStorage.createCircleImage(size5+1, size5/4, 0xff003000);
		icons[7] = RecordStorage.createCircleImage(size5/2+1, size5/8, 0xff005000);
	}
}
