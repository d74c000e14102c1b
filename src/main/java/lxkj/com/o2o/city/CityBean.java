package lxkj.com.o2o.city;

/**
 * One city of the city list: its name and the initial letter (A-Z) it is filed under.
 */
public class CityBean {

    private String citysName;
    private String letter;

    public CityBean(String citysName, String letter) {
        this.citysName = citysName;
        this.letter = letter;
    }

    public String getCitysName() {
        return citysName;
    }

    public String getLetter() {
        return letter;
    }
}
