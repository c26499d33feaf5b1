/*
 * Base for list entries that report their kind as TYPE_HEADER or TYPE_ITEM.
 */
package llc.blablatel.lib.data.model;

public abstract class SoundItem
{
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public abstract int getType();
}
