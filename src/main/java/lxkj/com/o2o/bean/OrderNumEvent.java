package lxkj.com.o2o.bean;

/**
 * EventBus event carrying the three counts of a list answer (ResultBean.number1..3).
 */
public class OrderNumEvent {
    public String number1;
    public String number2;
    public String number3;

    public OrderNumEvent(String number1, String number2, String number3) {
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
    }
}
