/*
 * Describes a found Bluetooth device by its name, type code and address. Equality and hashing both
 * use only the address, so a HashSet or List.contains treats two scans of the same address as one
 * device even when the names differ.
 */
package com.brataro.community.bean;

/**
 * description 蓝牙设备实体类
 * type "1" is BLE, "2" is classic. Two beans are equal when their addresses are equal.
 */
public class BluetoothBean {

    String name;
    String type;
    String address;

    public BluetoothBean() {
    }

    public BluetoothBean(String name, String type, String address) {
        this.name = name;
        this.type = type;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BluetoothBean)) {
            return false;
        }
        BluetoothBean that = (BluetoothBean) o;
        // Null-safe comparison: two null addresses count as equal, while a null address and a
        // non-null address do not.
        return address == null ? that.address == null : address.equals(that.address);
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals and maps null to 0, so equal beans always produce the same
        // hash code.
        return address == null ? 0 : address.hashCode();
    }
}
