/*
 * Stand-in for the maker's utility library (com.rennevan.utils), which no registry serves.
 * MapOfSets over a HashMap of HashSets.
 */
package com.rennevan.utils.collections;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HashMapOfSets<K, V> implements MapOfSets<K, V> {

	private final Map<K, Set<V>> mapa = new HashMap<K, Set<V>>();

	@Override
	public void put(K clave, V valor) {
		mapa.computeIfAbsent(clave, k -> new HashSet<V>()).add(valor);
	}

	@Override
	public Set<Map.Entry<K, Set<V>>> entrySet() {
		return mapa.entrySet();
	}
}
