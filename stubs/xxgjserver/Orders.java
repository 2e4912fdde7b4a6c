// Part of the app's replacement server: the orders it holds (mall and points) and the balance and point records.
package xxgjserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/*
 * Money is in fen, as the app shows it (DecimalUtils divides by 100). Rows are JsonObjects:
 * mall order  {id, orderNo, userId, status (1 unpaid, 2 paid, 6 shipped, 7 completed, 8 closed), createTime,
 *              userAddressId, sendType, isInvoice, remark, freight, payTotalPrice, totalNum,
 *              mallOrderItemList: [{mallItemId, mallItemSkuId, num, price, discount, pm, spec, ph, img}]}
 * point order {id, orderNo, userId, status (2 paid, 6 shipped, 7 completed), createTime, userAddressId, sendType,
 *              remark, pointItemId, num, needPoint, totalPoint, name, img, itemSpec}
 * records     {userId, createTime, ...the fields the app's record screens read}
 * Each table starts from the seed key of the same name.
 */
public final class Orders {
    private Orders() {
    }

    public static List<JsonObject> mall(Store s) {
        return table(s, "mallOrders");
    }

    public static List<JsonObject> point(Store s) {
        return table(s, "pointOrders");
    }

    public static List<JsonObject> balanceRecords(Store s) {
        return table(s, "balanceRecords");
    }

    public static List<JsonObject> pointRecords(Store s) {
        return table(s, "pointRecords");
    }

    public static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject o : rows) {
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> table(Store s, String name) {
        return s.table(name, () -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.seed(name)) {
                rows.add(e.getAsJsonObject().deepCopy());
            }
            return rows;
        });
    }
}
