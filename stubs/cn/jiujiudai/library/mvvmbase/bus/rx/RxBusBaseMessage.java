/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.bus.rx.RxBusBaseMessage
 * (not published). Written from its callers: a sub-code and a payload carried on the RxBus.
 */
package cn.jiujiudai.library.mvvmbase.bus.rx;

public class RxBusBaseMessage {

    private final int code;
    private final Object object;

    public RxBusBaseMessage(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Same as {@link #getObject()}.
     */
    public Object getValue() {
        return object;
    }
}
