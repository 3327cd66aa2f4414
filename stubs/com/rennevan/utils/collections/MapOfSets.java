/*
 * Stand-in for the maker's utility library (com.rennevan.utils), which no registry serves.
 * A map whose keys each hold a set of values.
 */
package com.rennevan.utils.collections;

import java.util.Map;
import java.util.Set;

public interface MapOfSets<K, V> {

	void put(K clave, V valor);

	Set<Map.Entry<K, Set<V>>> entrySet();
}
