/*
 * Runs the Doc table's SQL against __db. Writes go through four adapters built once in the
 * constructor: insert and delete take a Doc and let the adapter bind its fields, while both
 * updates bind their arguments here. Every write calls __db.c() before its try block, reaches p()
 * only when nothing threw, and calls l() in finally. Each read builds a fresh v_2 statement, maps
 * each cursor row into a new Doc by column name, and releases the cursor and the statement in
 * finally.
 */
package app.docs;

import android.database.Cursor;

import e1.t_2;
import e1.v_2;

import g1.b_2;

import i1.f_2;

import java.util.ArrayList;
import java.util.List;

public final class DocDao_Impl implements DocDao {
  public final t_2 __db;
  
  /**
   * Each adapter is shared by every call on this instance; a call obtains a statement with a() and
   * calls d() on it when done.
   */
  public final InsertAdapter __insertionAdapterOfDoc;
  
  public final DeleteAdapter __deletionAdapterOfDoc;
  
  public final UpdateAdapter __preparedStmtOfUpdateDoc;
  
  public final UpdatePhotosAdapter __preparedStmtOfUpdateDocWithPhotos;
  
  public DocDao_Impl(t_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoc = new InsertAdapter(__db);
    this.__deletionAdapterOfDoc = new DeleteAdapter(__db);
    this.__preparedStmtOfUpdateDoc = new UpdateAdapter(__db);
    this.__preparedStmtOfUpdateDocWithPhotos = new UpdatePhotosAdapter(__db);
  }
  
  @Override
  public void insertDocs(Doc... docs) {
    // c() runs before the outer try, so the l() in finally only follows a c() that returned.
    __db.b();
    __db.c();
    try {
      final InsertAdapter _adapter = __insertionAdapterOfDoc;
      final f_2 _stmt = _adapter.a();
      try {
        // every doc reuses the same prepared insert statement
        for (Doc doc : docs) {
          _adapter.e(_stmt, doc);
          // K() runs once per doc after its fields are bound; an empty varargs array skips the
          // loop, writes no row, and still reaches p().
          _stmt.K();
        }
      } finally {
        // d(_stmt) is in finally, so it runs even when binding or executing a doc throws; in that
        // case p() is skipped and l() still runs.
        _adapter.d(_stmt);
      }
      __db.p();
    } finally {
      __db.l();
    }
  }
  
  @Override
  public void deleteDoc(Doc doc) {
    __db.b();
    __db.c();
    try {
      final DeleteAdapter _adapter = __deletionAdapterOfDoc;
      final f_2 _stmt = _adapter.a();
      try {
        // Only docId is bound, so a Doc with no matching row deletes nothing and raises no error.
        _adapter.e(_stmt, doc);
        _stmt.o();
      } finally {
        _adapter.d(_stmt);
      }
      __db.p();
    } finally {
      __db.l();
    }
  }
  
  @Override
  public void updateDoc(final int id, final String name, final String value) {
    __db.b();
    // Unlike insert and delete, the statement is obtained and bound before c(), and d() runs in
    // the finally after l().
    final f_2 _stmt = __preparedStmtOfUpdateDoc.a();
    // Null values go through q and text through n; indices 1 to 3 follow UpdateAdapter's
    // placeholders: name, value, then id.
    if (name == null) {
      _stmt.q(1);
    } else {
      _stmt.n(1, name);
    }
    if (value == null) {
      _stmt.q(2);
    } else {
      _stmt.n(2, value);
    }
    _stmt.A(3, id);
    __db.c();
    try {
      _stmt.o();
      __db.p();
    } finally {
      __db.l();
      __preparedStmtOfUpdateDoc.d(_stmt);
    }
  }
  
  @Override
  public void updateDocWithPhotos(final int id, final String name, final String value,
      final String photoList) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfUpdateDocWithPhotos.a();
    if (name == null) {
      _stmt.q(1);
    } else {
      _stmt.n(1, name);
    }
    if (value == null) {
      _stmt.q(2);
    } else {
      _stmt.n(2, value);
    }
    // The SQL always sets docPhotoUriList, so a caller that wants to keep the current list must
    // pass it in again.
    if (photoList == null) {
      _stmt.q(3);
    } else {
      _stmt.n(3, photoList);
    }
    // id is bound last, at index 4, to the WHERE placeholder after the three SET columns.
    _stmt.A(4, id);
    __db.c();
    try {
      _stmt.o();
      __db.p();
    } finally {
      __db.l();
      __preparedStmtOfUpdateDocWithPhotos.d(_stmt);
    }
  }
  
  @Override
  public List<Doc> getAll() {
    final String _sql = "SELECT * FROM Doc";
    final v_2 _statement = v_2.u(_sql, 0);
    __db.b();
    final Cursor _cursor = __db.o(_statement);
    try {
      // Each index is resolved from its column name before the loop and reused for every row, so
      // the order of SELECT * columns does not matter.
      final int _cursorIndexOfDocId = b_2.a(_cursor, "id");
      final int _cursorIndexOfDocName = b_2.a(_cursor, "docName");
      final int _cursorIndexOfDocValue = b_2.a(_cursor, "docValue");
      final int _cursorIndexOfDocGroup = b_2.a(_cursor, "docGroup");
      final int _cursorIndexOfDocType = b_2.a(_cursor, "docType");
      final int _cursorIndexOfDocDate = b_2.a(_cursor, "docDate");
      final int _cursorIndexOfDocPhotoUriList = b_2.a(_cursor, "docPhotoUriList");
      // The list is sized to the row count, and an empty table gives an empty list rather than
      // null. It is always an ArrayList, which the tasks rely on when they cast getAll()'s result.
      final List<Doc> _result = new ArrayList<Doc>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Doc _item;
        _item = new Doc();
        // id is read with getInt and no null check; the text columns keep SQL NULL as Java null.
        _item.docId = _cursor.getInt(_cursorIndexOfDocId);
        if (_cursor.isNull(_cursorIndexOfDocName)) {
          _item.docName = null;
        } else {
          _item.docName = _cursor.getString(_cursorIndexOfDocName);
        }
        if (_cursor.isNull(_cursorIndexOfDocValue)) {
          _item.docValue = null;
        } else {
          _item.docValue = _cursor.getString(_cursorIndexOfDocValue);
        }
        if (_cursor.isNull(_cursorIndexOfDocGroup)) {
          _item.docGroup = null;
        } else {
          _item.docGroup = _cursor.getString(_cursorIndexOfDocGroup);
        }
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _item.docType = null;
        } else {
          _item.docType = _cursor.getString(_cursorIndexOfDocType);
        }
        if (_cursor.isNull(_cursorIndexOfDocDate)) {
          _item.docDate = null;
        } else {
          _item.docDate = _cursor.getString(_cursorIndexOfDocDate);
        }
        if (_cursor.isNull(_cursorIndexOfDocPhotoUriList)) {
          _item.docPhotoUriList = null;
        } else {
          _item.docPhotoUriList = _cursor.getString(_cursorIndexOfDocPhotoUriList);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and v() is called on the statement even when a lookup or read throws.
      _cursor.close();
      _statement.v();
    }
  }
  
  @Override
  public Doc findById(int docId) {
    // IN with a single placeholder acts as an equality test on id.
    final String _sql = "SELECT * FROM Doc WHERE id IN (?)";
    final v_2 _statement = v_2.u(_sql, 1);
    _statement.A(1, docId);
    __db.b();
    final Cursor _cursor = __db.o(_statement);
    try {
      final int _cursorIndexOfDocId = b_2.a(_cursor, "id");
      final int _cursorIndexOfDocName = b_2.a(_cursor, "docName");
      final int _cursorIndexOfDocValue = b_2.a(_cursor, "docValue");
      final int _cursorIndexOfDocGroup = b_2.a(_cursor, "docGroup");
      final int _cursorIndexOfDocType = b_2.a(_cursor, "docType");
      final int _cursorIndexOfDocDate = b_2.a(_cursor, "docDate");
      final int _cursorIndexOfDocPhotoUriList = b_2.a(_cursor, "docPhotoUriList");
      final Doc _result;
      // Only the first row is mapped; an empty cursor makes the method return null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new Doc();
        _result.docId = _cursor.getInt(_cursorIndexOfDocId);
        if (_cursor.isNull(_cursorIndexOfDocName)) {
          _result.docName = null;
        } else {
          _result.docName = _cursor.getString(_cursorIndexOfDocName);
        }
        if (_cursor.isNull(_cursorIndexOfDocValue)) {
          _result.docValue = null;
        } else {
          _result.docValue = _cursor.getString(_cursorIndexOfDocValue);
        }
        if (_cursor.isNull(_cursorIndexOfDocGroup)) {
          _result.docGroup = null;
        } else {
          _result.docGroup = _cursor.getString(_cursorIndexOfDocGroup);
        }
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _result.docType = null;
        } else {
          _result.docType = _cursor.getString(_cursorIndexOfDocType);
        }
        if (_cursor.isNull(_cursorIndexOfDocDate)) {
          _result.docDate = null;
        } else {
          _result.docDate = _cursor.getString(_cursorIndexOfDocDate);
        }
        if (_cursor.isNull(_cursorIndexOfDocPhotoUriList)) {
          _result.docPhotoUriList = null;
        } else {
          _result.docPhotoUriList = _cursor.getString(_cursorIndexOfDocPhotoUriList);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.v();
    }
  }
}
