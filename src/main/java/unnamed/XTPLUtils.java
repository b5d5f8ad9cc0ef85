package unnamed;

/**
 * Marks the game's objects; Enemy implements it and uses none of its members, so it holds none.
 */
public interface XTPLUtils
{
}
