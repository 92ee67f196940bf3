/* Stand-in for the location SDK's geofence client (obfuscated name p): only a field type here. */
package com.baidu.location;

public class p {
}
