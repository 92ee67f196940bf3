/* Stand-in for the location SDK's listener: receives each location fix. */
package com.baidu.location;

import android.location.Location;

public interface LocationListener {
	void onLocation(Location fix);
}
