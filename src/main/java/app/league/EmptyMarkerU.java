/*
 * Final class with no members: instances hold no state, and it cannot be subclassed.
 */
package app.league;

public final class EmptyMarkerU
{
}
