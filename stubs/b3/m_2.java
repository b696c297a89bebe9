/* Plain stand-in for the Mobile Ads client settings: d the instance, c its flags. */
package b3;

import c4.uq;

public class m_2 {
    public static final m_2 d = new m_2();
    public final Flags c = new Flags();

    public static class Flags {
        public Object a(uq flag) {
            return flag.value;
        }
    }
}
