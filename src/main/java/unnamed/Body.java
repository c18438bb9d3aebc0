package unnamed;

/**
 * Plain holder for the ball: position, velocity and acceleration.
 */
public final class Body
{
	public double x, y, vx, vy, ax, ay;
}
