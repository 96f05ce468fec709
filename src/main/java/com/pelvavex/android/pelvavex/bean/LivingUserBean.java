/*
 * Carries two integer counters with plain accessors and a toString that prints both.
 */
package com.pelvavex.android.pelvavex.bean;

public class LivingUserBean {

    /**
     * flowernum : 102       鲜花数量
     * goldnum : 2          金币数量
     */

    private int flowernum;
    /**
     * Both counts are primitive ints, so an unset count reads 0, never null.
     */
    private int goldnum;

    public int getFlowernum() {
        return flowernum;
    }

    public void setFlowernum(int flowernum) {
        this.flowernum = flowernum;
    }

    public int getGoldnum() {
        return goldnum;
    }

    public void setGoldnum(int goldnum) {
        this.goldnum = goldnum;
    }

    @Override
    public String toString() {
        return "LivingUserBean{" +
                "flowernum=" + flowernum +
                ", goldnum=" + goldnum +
                '}';
    }
}
