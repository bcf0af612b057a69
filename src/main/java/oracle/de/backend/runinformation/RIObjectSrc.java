/*
 * Holds one source line's number and text, fixed at construction; the no-argument constructor
 * gives line -1 and null text.
 */
package oracle.de.backend.runinformation;

public class RIObjectSrc {
    long  _LineNum;
    String _Source;

    RIObjectSrc() {
        _LineNum = -1L;
        _Source = null;
    }

    RIObjectSrc(long LineNum, String Source) {
        _LineNum = LineNum;
        _Source = Source;
    }

    public long getLineNum() {
        return _LineNum;
    }

    public String getSource() {
        return _Source;
    }
}
