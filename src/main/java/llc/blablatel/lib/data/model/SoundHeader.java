/*
 * A SoundItem that carries a header text and reports TYPE_HEADER as its type.
 */
package llc.blablatel.lib.data.model;

public class SoundHeader extends SoundItem
{
    private String header;

    public String getHeader()
    {
        return header;
    }

    @Override
    public int getType()
    {
        return TYPE_HEADER;
    }

    public void setHeader(String header)
    {
        this.header = header;
    }
}
