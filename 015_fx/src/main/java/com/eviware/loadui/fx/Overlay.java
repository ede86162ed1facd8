/*
 * Keeps a Group's children in step with a content sequence, always keeping one tiny, almost
 * invisible 1x1 rectangle with id "dummy" among them. When content is replaced, onReplace$content
 * finds that rectangle in the group: if it is missing, the group gets the rectangle followed by
 * the content; otherwise every other child is deleted and the content is appended. The runtime
 * reaches the three variables by index (0 dummyNode, 1 group, 2 content) through the generic get$,
 * set$, invalidate$ and varChangeBits$ dispatchers. Each variable keeps its own short flag word,
 * which these methods test and update.
 */
package com.eviware.loadui.fx;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.SequenceRef;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.Shape;
import javafx.util.Sequences;

@Public
public class Overlay extends FXBase implements FXObject
{
	/**
	 * Number of variables this class declares, matching the three VOFF$ indices below.
	 */
	private static int VCNT$ = 3;
	public static final int VOFF$dummyNode = 0;
	public static int VOFF$group = 1;
	public static int VOFF$content = 2;
	private short VFLG$dummyNode = 513;
	public short VFLG$group = 1;
	public short VFLG$content = 193;
	@Def
	@ScriptPrivate
	@SourceName( "dummyNode" )
	private Rectangle $dummyNode;
	@PublicInitable
	@ScriptPrivate
	@SourceName( "group" )
	public Group $group;
	@Public
	@SourceName( "content" )
	public Sequence<? extends Node> $content = ( Sequence )TypeInfo.getTypeInfo().emptySequence;
	/**
	 * Lazily filled cache used by GETMAP$javafx$scene$shape$Rectangle.
	 */
	static short[] MAP$javafx$scene$shape$Rectangle;

	public static int VCNT$()
	{
		return 3;
	}

	public int count$()
	{
		return 3;
	}

	private Rectangle get$dummyNode()
	{
		return $dummyNode;
	}

	public Group get$group()
	{
		return $group;
	}

	public Group set$group( Group newValue )
	{
		// When the 0x200 flag is set, restrictSet$ runs before anything is changed.
		if( ( VFLG$group & 0x200 ) != 0 )
		{
			restrictSet$( VFLG$group );
		}
		Group oldValue = $group;
		// The flags are saved before 0x18 is set so the test below sees their state from before
		// the call.
		int flags = VFLG$group;
		VFLG$group |= 0x18;
		// An identical value is still stored, and the invalidations fire, when the earlier flags
		// lacked 0x10.
		if( oldValue != newValue || ( flags & 0x10 ) == 0 )
		{
			// Invalidates before the store and again after it, then calls the replace hook, which
			// is empty here.
			invalidate$group( 97 );
			$group = newValue;
			invalidate$group( 94 );
			onReplace$group( oldValue, newValue );
		}
		// Clears the three low state bits and sets bit 1.
		VFLG$group = ( short )( VFLG$group & ~7 | 1 );
		return $group;
	}

	public void invalidate$group( int phase )
	{
		int state = VFLG$group & 7;
		// Goes on only when the current low state bits are a subset of phase.
		boolean wasInvalid = ( state & phase ) == state;
		if( wasInvalid )
		{
			// Example: phase 97 (0x61) stores state 6 and notifies with 65 (0x41); phase 94 (0x5E)
			// stores 5 and notifies with 92.
			VFLG$group = ( short )( VFLG$group & ~7 | phase >> 4 );
			phase &= ~0x22;
			notifyDependents$( VOFF$group, phase );
		}
	}

	public void onReplace$group( Group oldValue, Group newValue )
	{
	}

	public Sequence<? extends Node> get$content()
	{
		// If the value is still the shared empty sequence and the 0x100 flag is set, it is
		// replaced with a SequenceRef bound to this object and VOFF$content.
		if( $content == TypeInfo.getTypeInfo().emptySequence && ( VFLG$content & 0x100 ) == 256 )
		{
			size$content();
			if( $content == TypeInfo.getTypeInfo().emptySequence )
			{
				$content = ( Sequence )new SequenceRef( TypeInfo.getTypeInfo(), this, VOFF$content );
			}
		}
		return $content;
	}

	public Node elem$content( int pos )
	{
		return ( Node )$content.get( pos );
	}

	public int size$content()
	{
		return $content.size();
	}

	public void invalidate$content( int startPos, int endPos, int newLength, int phase )
	{
		if( ( VFLG$content & 0x10 ) == 16 )
		{
			notifyDependents$( VOFF$content, startPos, endPos, newLength, phase );
			// The trigger runs only in a phase with bit 8, for a non-negative start, and when both
			// 0x18 flag bits are set.
			if( ( phase & 8 ) == 8 && startPos >= 0 && ( VFLG$content & 0x18 ) == 24 )
			{
				onReplace$content( startPos, endPos, newLength );
			}
		}
	}

	// Keeps the group's children as the dummy node followed by the current content.
	public void onReplace$content( int startPos, int endPos, int newLength )
	{
		// Looks up the dummy rectangle by index; a null group is treated as empty, so the result
		// is -1.
		int dummyIndex = Sequences.indexOf( get$group() != null ? get$group().get$content()
				: ( Sequence )TypeInfo.getTypeInfo().emptySequence, get$dummyNode() );
		if( dummyIndex == -1 )
		{
			ObjectArraySequence<Node> newContent = new ObjectArraySequence( 2, TypeInfo.getTypeInfo() );
			newContent.add( get$dummyNode() );
			newContent.add( get$content() );
			// With no group, the replacement is dropped.
			if( get$group() != null )
			{
				com.sun.javafx.runtime.sequence.Sequences.set( get$group(), Group.VOFF$content, newContent );
			}
		}
		else
		{
			// Remove every child except the dummy node, last index first.
			Sequence<? extends Integer> indices = Sequences.reverse( com.sun.javafx.runtime.sequence.Sequences.range( 0,
					com.sun.javafx.runtime.sequence.Sequences.size( get$group() != null ? get$group().get$content()
							: ( Sequence )TypeInfo.getTypeInfo().emptySequence ) - 1 ) );
			// Example: children [a, dummy, b] give indices [2, 1, 0]; 2 and 0 are deleted, leaving
			// [dummy]. Deleting from the end keeps the lower indices valid.
			int limit = com.sun.javafx.runtime.sequence.Sequences.size( indices );
			for( int index = 0; index < limit; index++ )
			{
				int i = indices.getAsInt( index );
				if( i != dummyIndex && get$group() != null )
				{
					com.sun.javafx.runtime.sequence.Sequences.deleteIndexed( get$group(), Group.VOFF$content, i );
				}
			}
			if( get$group() != null )
			{
				// Appends the current content after the dummy rectangle.
				com.sun.javafx.runtime.sequence.Sequences.insert( get$group(), Group.VOFF$content, get$content() );
			}
		}
	}

	@Override
	public void applyDefaults$( int varNum )
	{
		if( varTestBits$( varNum, 56, 8 ) )
		{
			switch( varNum )
			{
			case 0:
			{
				// Builds the rectangle through the constructor that skips initialization, marks
				// id, fill, width and height with bit 8, and then walks every Rectangle variable.
				Rectangle dummyNode = new Rectangle( true );
				dummyNode.initVars$();
				dummyNode.varChangeBits$( Node.VOFF$id, -1, 8 );
				dummyNode.varChangeBits$( Shape.VOFF$fill, -1, 8 );
				dummyNode.varChangeBits$( Rectangle.VOFF$width, -1, 8 );
				dummyNode.varChangeBits$( Rectangle.VOFF$height, -1, 8 );
				int count = dummyNode.count$();
				short[] map = GETMAP$javafx$scene$shape$Rectangle();
				for( int loop = 0; loop < count; loop++ )
				{
					dummyNode.varChangeBits$( loop, 0, 8 );
					// The map gives 1 to 4 for id, fill, width and height, in the order passed to
					// makeInitMap$. Any other variable gets its own default.
					switch( map[loop] )
					{
					case 1:
					{
						dummyNode.set$id( "dummy" );
						break;
					}
					case 2:
					{
						// Black with alpha 0.01, so almost fully transparent.
						dummyNode.set$fill( Color.rgb( 0, 0, 0, 0.01F ) );
						break;
					}
					case 3:
					{
						dummyNode.set$width( 1.0F );
						break;
					}
					case 4:
					{
						dummyNode.set$height( 1.0F );
						break;
					}
					default:
						dummyNode.applyDefaults$( loop );
						break;
					}
				}
				// Stored only after complete$, so the field never holds a half-built rectangle.
				dummyNode.complete$();
				$dummyNode = dummyNode;
				return;
			}
			case 2:
				// Clears 0x18 and sets only 0x10, so the invalidations below skip the trigger. The
				// check that follows then calls onReplace$content exactly once.
				VFLG$content = ( short )( VFLG$content & ~0x18 | 0x10 );
				invalidate$content( 0, 0, 0, 65 );
				invalidate$content( 0, 0, 0, 92 );
				if( ( VFLG$content & 0x18 ) == 16 )
				{
					onReplace$content( 0, 0, 0 );
				}
				return;
			default:
				super.applyDefaults$( varNum );
				break;
			}
		}
	}

	@Override
	public Object get$( int varNum )
	{
		// Indices this class does not declare are passed to the superclass.
		switch( varNum )
		{
		case 0:
			return get$dummyNode();
		case 1:
			return get$group();
		case 2:
			return get$content();
		default:
			return super.get$( varNum );
		}
	}

	@Override
	public Object elem$( int varNum, int pos )
	{
		switch( varNum )
		{
		case 2:
			return elem$content( pos );
		default:
			return super.elem$( varNum, pos );
		}
	}

	@Override
	public int size$( int varNum )
	{
		switch( varNum )
		{
		case 2:
			return size$content();
		default:
			return super.size$( varNum );
		}
	}

	@Override
	public void set$( int varNum, Object value )
	{
		switch( varNum )
		{
		case 1:
		{
			set$group( ( Group )value );
			return;
		}
		case 2:
		{
			// Goes through the runtime Sequences.set, unlike seq$ below, which assigns the field
			// directly without invalidation.
			com.sun.javafx.runtime.sequence.Sequences.set( this, VOFF$content, ( Sequence )value );
			return;
		}
		default:
			super.set$( varNum, value );
			return;
		}
	}

	@Override
	public void seq$( int varNum, Object value )
	{
		switch( varNum )
		{
		case 2:
			$content = ( Sequence )value;
			return;
		default:
			super.seq$( varNum, value );
			return;
		}
	}

	@Override
	public void invalidate$( int varNum, int startPos, int endPos, int newLength, int phase )
	{
		switch( varNum )
		{
		case 1:
			invalidate$group( phase );
			return;
		case 2:
			invalidate$content( startPos, endPos, newLength, phase );
			return;
		default:
			super.invalidate$( varNum, startPos, endPos, newLength, phase );
			return;
		}
	}

	@Override
	public int varChangeBits$( int varNum, int clearBits, int setBits )
	{
		switch( varNum )
		{
		case 0:
			// Clears clearBits, sets setBits and returns the new word; clearBits -1 wipes every
			// bit first.
			return VFLG$dummyNode = ( short )( VFLG$dummyNode & ~clearBits | setBits );
		case 1:
			return VFLG$group = ( short )( VFLG$group & ~clearBits | setBits );
		case 2:
			return VFLG$content = ( short )( VFLG$content & ~clearBits | setBits );
		default:
			return super.varChangeBits$( varNum, clearBits, setBits );
		}
	}

	public Overlay()
	{
		// Runs the base constructor first, then initialize$(true).
		this( false );
		initialize$( true );
	}

	public Overlay( boolean dummy )
	{
		super( dummy );
	}

	public static short[] GETMAP$javafx$scene$shape$Rectangle()
	{
		// Built once from Rectangle's variable count and the four indices, then reused.
		return MAP$javafx$scene$shape$Rectangle == null
				? ( MAP$javafx$scene$shape$Rectangle = FXBase.makeInitMap$( Rectangle.VCNT$(),
						new int[] { Rectangle.VOFF$id, Rectangle.VOFF$fill, Rectangle.VOFF$width, Rectangle.VOFF$height } ) )
				: MAP$javafx$scene$shape$Rectangle;
	}
}
