/*
 * Concrete AppDatabase built over a single Doc table with seven columns. f builds an open callback
 * that creates the table and a master row holding an identity hash, checks on open that the table
 * on disk matches the expected columns, and drops the table in b. f then hands a configuration
 * built from the context to config.a. d deletes every row and checkpoints afterwards, e lists Doc
 * as the tracked table, and getDocDao lazily creates one shared DocDao_Impl.
 */
package com.obtemex.indocs.database;

import android.content.Context;

import e1.i_2;
import e1.o_2;
import e1.u_2;

import g1.d_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.docs.DocDao;
import app.docs.DocDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
/**
 * Volatile so that the unlocked first read in getDocDao sees an instance fully published by the
 * synchronized branch.
 */
public volatile DocDao_Impl _docDao;
@Override
public i1.c_2 f(i_2 config) {
u_2 _openCallback = new u_2(config, new u_2.a_2(1) {
	@Override
	public void a(i1.b_2 _db) {
		// Runs in this order: the Doc table with an autoincrement id and six nullable TEXT
		// columns, then the master table, then its row with id 42 carrying the same hash string
		// that is passed to u_2 below.
		_db.m("CREATE TABLE IF NOT EXISTS `Doc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `docName` TEXT, `docValue` TEXT, `docGroup` TEXT, `docType` TEXT, `docDate` TEXT, `docPhotoUriList` TEXT)");
		_db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
		_db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f386fe35c3955d739598c2a5502770b')");
	}
	@Override
	public void d(i1.b_2 db) {
		// Stores db in the inherited field a, passes it to m, and then hands it to each entry of f
		// when that list is non-null.
		AppDatabase_Impl.this.a = db;
		AppDatabase_Impl.this.m(db);
		if(AppDatabase_Impl.this.f != null) {
			for (int _i = 0, _size = AppDatabase_Impl.this.f.size(); _i < _size; _i++) {
				(AppDatabase_Impl.this.f.get(_i)).a(db);
			}
		}
	}
	@Override
	public void e() {
	}
	@Override
	public void c() {
		if(AppDatabase_Impl.this.f != null) {
			for (int _i = 0, _size = AppDatabase_Impl.this.f.size(); _i < _size; _i++) {
				// c only null-checks each entry of f; nothing else is done with the entries.
				Objects.requireNonNull(AppDatabase_Impl.this.f.get(_i));
			}
		}
	}
	@Override
	public void f(i1.b_2 db) {
		g1.c_2.a(db);
	}
	@Override
	public void b(i1.b_2 _db) {
		// Dropping Doc discards every stored row; as in c, the entries of f are only null-checked
		// afterwards.
		_db.m("DROP TABLE IF EXISTS `Doc`");
		if(AppDatabase_Impl.this.f != null) {
			for (int _i = 0, _size = AppDatabase_Impl.this.f.size(); _i < _size; _i++) {
				Objects.requireNonNull(AppDatabase_Impl.this.f.get(_i));
			}
		}
	}
	@Override
	public u_2.b_2 g(i1.b_2 _db) {
		// Builds the expected Doc description. Only id has true and 1 where every other column has
		// false and 0, which mirrors it being the only NOT NULL primary key column in the CREATE
		// statement. There are no foreign keys or indices.
		final HashMap<String, d_2.a_2> _columnsDoc = new HashMap<String, d_2.a_2>(7);
		_columnsDoc.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
		_columnsDoc.put("docName", new d_2.a_2("docName", "TEXT", false, 0, null, 1));
		_columnsDoc.put("docValue", new d_2.a_2("docValue", "TEXT", false, 0, null, 1));
		_columnsDoc.put("docGroup", new d_2.a_2("docGroup", "TEXT", false, 0, null, 1));
		_columnsDoc.put("docType", new d_2.a_2("docType", "TEXT", false, 0, null, 1));
		_columnsDoc.put("docDate", new d_2.a_2("docDate", "TEXT", false, 0, null, 1));
		_columnsDoc.put("docPhotoUriList", new d_2.a_2("docPhotoUriList", "TEXT", false, 0, null, 1));
		final HashSet<d_2.b_2> _foreignKeysDoc = new HashSet<d_2.b_2>(0);
		final HashSet<d_2.d_3> _indicesDoc = new HashSet<d_2.d_3>(0);
		final d_2 _infoDoc = new d_2("Doc", _columnsDoc, _foreignKeysDoc, _indicesDoc);
		final d_2 _existingDoc = d_2.a(_db, "Doc");
		// Any difference from the description that d_2.a reads from _db gives a false result whose
		// message prints both; a match gives true with no message.
		if (! _infoDoc.equals(_existingDoc)) {
			return new u_2.b_2(false, "Doc(com.obtemex.indocs.database.Doc).\n"
					+ " Expected:\n" + _infoDoc + "\n"
					+ " Found:\n" + _existingDoc);
		}
		return new u_2.b_2(true, null);
	}
}, "8f386fe35c3955d739598c2a5502770b", "87c5c23383da2c4fa1ff1ed5c7028aae");
	// config.b must be non-null, otherwise IllegalArgumentException is thrown before config.a is
	// used.
	final Context _context = config.b;
	if (_context == null) {
		throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
	}
	return config.a.a(new i1.c_2.b_2(_context, config.c, _openCallback, false));
	}
	@Override
	public o_2 e() {
		HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// Registers no shadow tables and no views, only Doc.
		return new o_2(this, _shadowTablesMap, _viewTables, new String[] {"Doc"});
	}
	@Override
	public void d() {
		// The DELETE runs between super.c() and super.p(). The finally block always calls
		// super.l(), runs a FULL wal_checkpoint and, when s() is false, VACUUM, even if the delete
		// throws.
		super.a();
		final i1.b_2 _db = c.J();
		try {
			super.c();
			_db.m("DELETE FROM `Doc`");
			super.p();
		} finally {
			super.l();
			_db.L("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.s()) {
				_db.m("VACUUM");
			}
		}
	}
	
	@Override
	public Map<Class<?>, List<Class<?>>> i() {
		// Maps DocDao to an empty list; no other class is added.
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		_typeConvertersMap.put(DocDao.class, Collections.emptyList());
		return _typeConvertersMap;
	}
	
	@Override
	public Set<Class<? extends f1.a_2>> h() {
		// Both h and g return empty collections.
		return new HashSet<Class<? extends f1.a_2>>();
	}
	
	@Override
	public final List g() {
		return Arrays.asList(new f1.b_2[0]);
	}
	
	@Override
	public DocDao getDocDao() {
		// The fast path returns an existing instance without locking, and the second null check
		// inside synchronized(this) stops two threads from each building a DocDao_Impl.
		if (_docDao != null) {
			return _docDao;
		} else {
			synchronized(this) {
				if(_docDao == null) {
					_docDao = new DocDao_Impl(this);
				}
				return _docDao;
			}
		}
	}
	
}
