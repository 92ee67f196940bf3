/* Stand-in for the QQ sign-in SDK's entry class (obfuscated name c): only a field type here. */
package com.tencent.tauth;

public class c {
}
