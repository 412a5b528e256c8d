// Stand-in for Bukkit.
package org.bukkit.inventory.meta;

import java.util.*;

public class ItemMeta {
	// The display name, then the lore.
	private final Object[] values = new Object[2];
	
	public void setDisplayName(String displayName) { values[0] = displayName; }
	public void setLore(List<String> lore) { values[1] = lore; }
	public boolean equals(Object other) { return other instanceof ItemMeta && Arrays.equals(values, ((ItemMeta) other).values); }
}
