/*
 * Holds one province with its cities, and each city with its districts, as name and id strings for
 * the three-level wheel adapters.
 */
package lxkj.com.o2o.view.wheel;

import java.util.List;

public class ProvinceBean {

    public List<CityListBean> cityList;
    public String province;
    public String provinceId;

    public class DistrictListBean {
        public String district;
        public String districtId;
    }

    /**
     * CityListBean and DistrictListBean are inner classes, so creating one needs an enclosing
     * ProvinceBean instance.
     */
    public class CityListBean {

        public String cityId;
        public List<DistrictListBean> districtList;
        public String city;

        public CityListBean(String name) {
            this.city = name;
        }
    }

}
