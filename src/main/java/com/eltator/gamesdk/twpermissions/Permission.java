/*
 * Immutable result for one permission: its name and whether it was granted.
 */
package com.eltator.gamesdk.twpermissions;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
