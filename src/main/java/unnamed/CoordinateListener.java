package unnamed;

/**
 * Receives a pair of int coordinates on movement.
 */
public interface CoordinateListener {

	public void onMove(int paramInt1, int paramInt2);

}
