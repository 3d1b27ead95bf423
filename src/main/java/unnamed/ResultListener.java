/*
 * Callback that receives a long seed together with a clipping region.
 */
package unnamed;

public interface ResultListener {

	void onResult(long seed, ClippingRegion region);
}
