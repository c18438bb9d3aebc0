/*
 * Plain holder for a 2×2 matrix (m00 to m11) plus a translation (tx, ty).
 */
package unnamed;

public final class AffineTransform
{
	public double m00, m01, m10, m11;
	
	public double tx, ty;
}
