// Stand-in for the channel's game SDK, which can't be had here: not the real SDK.
package cn.gundam.sdk.shell.open;

/** An order that the SDK created for a pay request. */
public class OrderInfo {
    private final String orderId;
    private final String orderAmount;

    public OrderInfo(String orderId, String orderAmount) {
        this.orderId = orderId;
        this.orderAmount = orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    // The stand-in's pay page takes no payment, so no pay way is ever chosen.
    public int getPayWay() {
        return 0;
    }

    public String getPayWayName() {
        return null;
    }
}
