/*
 * Stand-in for the Baidu RIM SDK's RimArmor (not served by any registry): written from the in-tree
 * IDCardDetectResponse. The RIM service stand-in (BaiduRIM) sends its fields in clear, so there
 * is no local cipher to undo and a field comes back as it was given.
 */
package com.baidu.fsg.base.armor;

public class RimArmor {

    private static final RimArmor INSTANCE = new RimArmor();

    public static RimArmor getInstance() {
        return INSTANCE;
    }

    public String localDecryptProxy(String value) {
        return value;
    }
}
