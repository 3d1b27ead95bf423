/*
 * Empty screen type whose constructor accepts a TableMidlet but neither stores nor uses it.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

public class MidletScreen {

    public MidletScreen(TableMidlet mid) {
	}
}
