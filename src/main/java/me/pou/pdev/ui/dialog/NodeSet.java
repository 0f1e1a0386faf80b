/*
 * Keeps the nodes of one category tree keyed by item id and loads or saves them as JSON.
 * Subclasses supply createNode, refresh and applyState. The rest builds nodes from items found in
 * source, adds them to the id map, and reads or writes their flags. There are two JSON forms:
 * compact id arrays under "b", "g" and "u", and a list under "i" of per-node objects. Item lookups
 * during one load share two SparseArray caches.
 */
package me.pou.pdev.ui.dialog;

import android.util.SparseArray;

import java.util.ArrayList;

import me.pou.pdev.shop.CategoryTree;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class NodeSet {
	public CategoryTree source;
	public Node owner;
	/**
	 * Maps item id to Node; put replaces any node already stored with the same id.
	 */
	private SparseArray nodes;
	
	public NodeSet(CategoryTree source, Node owner) {
		this.source = source;
		this.owner = owner;
		nodes = new SparseArray();
	}
	
	protected Node loadNodeById(int id) {
		return initNode(source.findItemById(id));
	}
	
	protected Node loadNodeWithCache(int id,
			SparseArray prevCache,
			SparseArray nextCache) {
		return initNode(source.findItem(id, prevCache, nextCache));
	}
	
	protected abstract Node createNode(GameKind item);
	
	public abstract void refresh();
	
	public abstract void applyState(String name,
			int id,
			int version);
	
	public void addNode(Node node) {
		nodes.put(node.getId(), node);
	}
	
	/**
	 * Which form is read depends on source.isLocked for the given track and version, while toJson
	 * picks its form by source.isSearchable.
	 */
	protected void readJson(JSONObject root,
			int trackType,
			int version) {
		try {
			SparseArray prevCache = new SparseArray();
			SparseArray nextCache = new SparseArray();

			if (source.isLocked(trackType, version)) {
				// Equipped ids come first and always get fresh nodes, so a repeated id replaces
				// the earlier node; the owned and free lists then reuse nodes found by getNode.
				JSONArray jsonActive = root.optJSONArray("b");
				
				if (jsonActive != null) {
					for (int i = 0, n = jsonActive.length(); i < n; i++) {
						int id = source.adjustId(jsonActive.optInt(i),
								trackType,
								version);
						GameKind item = source.findItem(id, prevCache, nextCache);
						
						if (item != null) {
							Node node = createNode(item);
							node.equip();
							addNode(node);
						}
					}
				}
				
				JSONArray jsonOwned = root.optJSONArray("g");
				
				if (jsonOwned != null) {
					for (int i = 0, n = jsonOwned.length(); i < n; i++) {
						int id = source.adjustId(jsonOwned.optInt(i),
								trackType,
								version);
						GameKind item = source.findItem(id, prevCache, nextCache);
						
						if (item != null) {
							Node node = getNode(id);
							
							if (node == null) {
								node = createNode(item);
								addNode(node);
							}
							
							node.setOwned();
						}
					}
				}
				
				JSONArray jsonFree = root.optJSONArray("u");
				
				if (jsonFree != null) {
					for (int i = 0, n = jsonFree.length(); i < n; i++) {
						int id = source.adjustId(jsonFree.optInt(i),
								trackType,
								version);
						GameKind item = source.findItem(id, prevCache, nextCache);
						
						if (item != null) {
							Node node = getNode(id);
							
							if (node == null) {
								node = createNode(item);
								addNode(node);
							}
							
							node.free = true;
						}
					}
				}
			} else {
				JSONArray jsonItems = root.optJSONArray("i");
				
				if (jsonItems != null) {
					for (int i = 0, n = jsonItems.length(); i < n; i++) {
						JSONObject jsonItem = jsonItems.optJSONObject(i);
						int id = source.adjustId(jsonItem.optInt("i"),
								trackType,
								version);
						GameKind item = source.findItem(id, prevCache, nextCache);
						
						if (item != null) {
							// The node's own readJson reads each entry's flags before the node is
							// stored.
							Node node = createNode(item);
							node.readJson(jsonItem,
									trackType,
									version);
							addNode(node);
						}
					}
				}
			}
		} catch (Exception e) {
			// Do nothing
		}
	}
	
	public Node getNode(int id) {
		return (Node) nodes.get(id);
	}
	
	public Node getNodeWithCache(int id,
			SparseArray prevCache,
			SparseArray nextCache) {
		return findOrCreateNode(source.findItem(id, prevCache, nextCache));
	}
	
	/**
	 * A found item gets a new node that is marked owned, has its children initialized and is
	 * added; a null item returns null and leaves the map unchanged.
	 */
	protected Node initNode(GameKind item) {
		Node node = null;
		
		if (item != null) {
			node = createNode(item);
			node.setOwned();
			node.initChildren();
			addNode(node);
		}
		
		return node;
	}
	
	public JSONObject toJson() {
		try {
			if (nodes.size() > 0) {
				JSONObject json = new JSONObject();
				
				if (source.isSearchable()) {
					JSONArray idsActive = null;
					JSONArray idsOwned = null;
					JSONArray idsFree = null;
					
					// A node may land in several arrays: an owned, equipped node with id 7 goes
					// into both "b" and "g". Arrays stay absent when empty.
					for (int i = 0, n = nodes.size(); i < n; i++) {
						Node node = (Node) nodes.valueAt(i);
						
						if (node.isEquipped()) {
							if (idsActive == null) {
								idsActive = new JSONArray();
							}
							
							idsActive.put(node.getId());
						}
						
						if (node.isOwned()) {
							if (idsOwned == null) {
								idsOwned = new JSONArray();
							}
							
							idsOwned.put(node.getId());
						}
						
						if (node.free) {
							if (idsFree == null) {
								idsFree = new JSONArray();
							}
							
							idsFree.put(node.getId());
						}
					}
					
					if (idsActive != null) {
						json.put("b", idsActive);
					}
					
					if (idsOwned != null) {
						json.put("g", idsOwned);
					}
					
					if (idsFree != null) {
						json.put("u", idsFree);
					}
				} else {
					JSONArray jsonItems = new JSONArray();
					
					for (int i = 0, n = nodes.size(); i < n; i++) {
						Node node = (Node) nodes.valueAt(i);
						JSONObject jsonItem = node.toJson();
						
						if (jsonItem != null) {
							jsonItems.put(jsonItem);
						}
					}
					
					// "i" is written even when every node's toJson returned null.
					json.put("i", jsonItems);
				}
				
				return json;
			}
		} catch (Exception e) {
			// Do nothing
		}
		
		// Null means there are no nodes, or something failed while building.
		return null;
	}
	
	/**
	 * Unlike addNode, keeps the node already stored under that id.
	 */
	public void addNodeIfAbsent(Node node) {
		int id = node.getId();
		
		if (getNode(id) == null) {
			nodes.put(id, node);
		}
	}
	
	public ArrayList getVisibleNodes() {
		ArrayList list = new ArrayList();
		
		// SparseArray iterates in ascending key order, so the list is sorted by id.
		for (int i = 0, n = nodes.size(); i < n; i++) {
			Node node = (Node) nodes.valueAt(i);
			
			if (node.isVisible()) {
				list.add(node);
			}
		}
		
		return list;
	}
	
	public Node findNode(int id) {
		return findOrCreateNode(source.findItemById(id));
	}
	
	/**
	 * A newly created node is not added to the map; the caller must add it for it to be kept or
	 * saved.
	 */
	public Node findOrCreateNode(GameKind item) {
		Node node = null;
		
		if (item != null) {
			node = getNode(item.getId());
			
			if (node == null) {
				node = createNode(item);
			}
		}
		
		return node;
	}
	
	public int size() {
		return nodes.size();
	}
}
