/*
 * Writes and skips keyed blocks in a Parcel, each starting with an int size and an int key.
 * beginBlock writes a zero size placeholder and fills in the previous block's size once the next
 * block begins. skipToKey walks forward from position, jumping whole blocks by their sizes.
 * createNested builds a child stream over the same parcel and the same maps, with a longer indent.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import app.text.StringUtils;
import android.util.ArrayMap;

public final class ParcelBlockStream extends ParcelWriter {
  public final Parcel parcel;
  public final int startPosition;
  public final int endPosition;
  /**
   * Offset of the next block still to be read; skipToKey moves it one block at a time.
   */
  public int position;
  public final String prefix;
  /**
   * Maps each key to the parcel offset of its size placeholder; a repeated key overwrites its
   * earlier offset.
   */
  public final SparseIntArray blockOffsets = new SparseIntArray();
  public int lastBlockKey = -1;
  public int currentKey = -1;

  public ParcelBlockStream( Parcel parcel, int startPosition, int endPosition, String nestIndent, ArrayMap typeMap, ArrayMap nameToKey, ArrayMap keyToName ) {
    super( typeMap, nameToKey, keyToName );
    this.parcel = parcel;
    this.startPosition = startPosition;
    this.endPosition = endPosition;
    this.position = startPosition;
    prefix = nestIndent;
  }

  public ParcelBlockStream( Parcel parcel ) {
    this( parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap( 0 ), new ArrayMap( 0 ), new ArrayMap( 0 ) );
  }

  @Override
  public final ParcelBlockStream createNested() {
    int offset = parcel.dataPosition();
    // A stream that has not moved passes on its own end; otherwise the child ends at the parent's
    // cursor.
    int end = position == startPosition ? endPosition : position;
    String nestedPrefix = StringUtils.appendIndent( new StringBuilder(), prefix, "  " );
    return new ParcelBlockStream( parcel, offset, end, nestedPrefix, typeMap, nameToKey, keyToName );
  }

  // Each block starts with its size and its key; skip whole blocks until the key is found,
  // passed or the end is reached.
  @Override
  public final boolean skipToKey( int key ) {
    while(position < endPosition && currentKey != key) {
      // Keys are compared as decimal strings, so 10 sorts before 9. The starting key -1 gives
      // "-1", which sorts before any non-negative key because '-' precedes every digit.
      if(String.valueOf( currentKey ).compareTo( String.valueOf( key ) ) > 0)
        return false;

      parcel.setDataPosition( position );
      int blockSize = parcel.readInt();
      currentKey = parcel.readInt();
      // The size counts from the size int itself, so adding it lands on the next block's size.
      position += blockSize;
    }
    return currentKey == key;
  }

  // Writes the size of the previous block, then starts a new block with a size placeholder and the key.
  @Override
  public final void beginBlock( int key ) {
    if(lastBlockKey >= 0) {
      int pos = blockOffsets.get( lastBlockKey );
      int newPos = parcel.dataPosition();
      parcel.setDataPosition( pos );
      // The size is the distance from the placeholder to the current position, including the 8
      // bytes of size and key. For example, a placeholder at 100 and a next block starting at 148
      // give 48.
      parcel.writeInt( newPos - pos );
      parcel.setDataPosition( newPos );
    } //if
    lastBlockKey = key;

    blockOffsets.put( key, parcel.dataPosition() );
    parcel.writeInt( 0 );
    parcel.writeInt( key );
  }
}
