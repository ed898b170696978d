// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database, not served
// here), the remote store the app syncs to. A small working replacement: values really are stored at
// paths, in one tree kept for the life of the process. Objects are stored as the JSON tree Gson makes
// of them; whole numbers read back as Long, lists as List (as the real client does). Results are Play
// services Tasks; single-value listeners run on the main thread.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonElement

class FirebaseDatabase private constructor() {
    val reference: DatabaseReference get() = DatabaseReference(emptyList())

    fun getReference(path: String): DatabaseReference = reference.child(path)

    companion object {
        private val shared = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared

        @JvmStatic
        fun getInstance(url: String): FirebaseDatabase = shared
    }
}

/** The stored tree: nested maps whose leaves are String, Long, Double or Boolean. */
private object Tree {
    val root = HashMap<String, Any>()
    val gson = Gson()

    @Synchronized
    fun read(path: List<String>): Any? = copy(path.fold(root as Any?) { node, key -> (node as? Map<*, *>)?.get(key) })

    @Synchronized
    fun write(path: List<String>, value: Any?) {
        val stored = store(value)
        if (path.isEmpty()) {
            root.clear()
            (stored as? Map<*, *>)?.forEach { (k, v) -> root[k as String] = v!! }
            return
        }
        var node: MutableMap<String, Any> = root
        val parents = ArrayList<Pair<MutableMap<String, Any>, String>>()
        for (key in path.dropLast(1)) {
            parents += node to key
            @Suppress("UNCHECKED_CAST")
            node = (node[key] as? MutableMap<String, Any>) ?: HashMap<String, Any>().also { node[key] = it }
        }
        if (stored == null) node.remove(path.last()) else node[path.last()] = stored
        // A parent left without children no longer exists.
        for ((parent, key) in parents.asReversed()) if ((parent[key] as Map<*, *>).isEmpty()) parent.remove(key)
    }

    private fun store(value: Any?): Any? = when (value) {
        null -> null
        is String, is Boolean -> value
        is Float, is Double -> (value as Number).toDouble().let { if (it % 1.0 == 0.0 && !it.isInfinite()) it.toLong() else it }
        is Number -> value.toLong()
        is Enum<*> -> value.name
        is Map<*, *> -> HashMap<String, Any>().apply {
            value.forEach { (k, v) -> store(v)?.let { put(k.toString(), it) } }
        }.ifEmpty { null }
        is Iterable<*> -> store(value.withIndex().associate { (i, v) -> i.toString() to v })
        is Array<*> -> store(value.asList())
        is JsonElement -> store(if (value.isJsonNull) null else gson.fromJson(value, Any::class.java))
        else -> store(gson.toJsonTree(value))
    }

    /** A deep copy for a snapshot; a map keyed 0..n-1 reads back as a list. */
    private fun copy(node: Any?): Any? {
        if (node !is Map<*, *>) return node
        val keys = node.keys.map { it as String }
        // Only keys exactly 0..n-1 become a list; the real client also makes a list, with null
        // gaps, when over half the indices up to the largest key hold values.
        return if (keys.all { k -> k.toIntOrNull()?.let { it in keys.indices } == true })
            keys.indices.map { copy(node[it.toString()]) }
        else node.entries.associateTo(HashMap()) { (k, v) -> k as String to copy(v) }
    }

    fun <T> convert(value: Any?, cls: Class<T>): T? =
        if (value == null) null else gson.fromJson(gson.toJsonTree(value), cls)
}

class DatabaseReference internal constructor(internal val path: List<String>) {
    val key: String? get() = path.lastOrNull()

    /**
     * Keys may hold any characters; the real client throws DatabaseException for paths containing
     * '.', '#', '$', '[' or ']'.
     */
    fun child(pathString: String): DatabaseReference =
        DatabaseReference(path + pathString.split('/').filter { it.isNotEmpty() })

    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(this, Tree.read(path)))

    fun setValue(value: Any?): Task<Void> {
        Tree.write(path, value)
        return Tasks.forResult(null)
    }

    fun updateChildren(update: Map<String, Any?>): Task<Void> {
        update.forEach { (childPath, value) -> Tree.write(child(childPath).path, value) }
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void> = setValue(null)

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        get().addOnCompleteListener { task ->
            if (task.isSuccessful) listener.onDataChange(task.result)
            else listener.onCancelled(DatabaseError(DatabaseError.UNAVAILABLE, task.exception?.message ?: "unavailable"))
        }
    }

    override fun toString() = "/" + path.joinToString("/")
}

class DataSnapshot internal constructor(val ref: DatabaseReference, val value: Any?) {
    val key: String? get() = ref.key

    fun exists() = value != null

    fun <T> getValue(cls: Class<T>): T? = Tree.convert(value, cls)

    fun child(path: String): DataSnapshot {
        val childRef = ref.child(path)
        val childValue = childRef.path.drop(ref.path.size).fold(value) { node, key ->
            when (node) {
                is Map<*, *> -> node[key]
                is List<*> -> key.toIntOrNull()?.let { node.getOrNull(it) }
                else -> null
            }
        }
        return DataSnapshot(childRef, childValue)
    }

    fun hasChild(path: String) = child(path).exists()

    fun hasChildren() = childrenCount > 0

    val childrenCount: Long
        get() = when (value) {
            is Map<*, *> -> value.size.toLong()
            is List<*> -> value.size.toLong()
            else -> 0L
        }

    val children: Iterable<DataSnapshot>
        get() = when (value) {
            is Map<*, *> -> value.keys.map { child(it as String) }
            is List<*> -> value.indices.map { child(it.toString()) }
            else -> emptyList()
        }
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

class DatabaseError internal constructor(val code: Int, val message: String) {
    fun toException() = DatabaseException(message)

    companion object {
        const val UNAVAILABLE = -10
    }
}

class DatabaseException(message: String) : RuntimeException(message)
