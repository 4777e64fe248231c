/*
 * Collects what an order form submits: the event, ISO date strings, contact details, flags and a
 * list of chosen additions. The date setters and getters convert between Date and the stored
 * strings with IsoDateFormat. The addition helpers keep the list unique by addition id and total
 * its prices. setFullOrder refills the form from an existing FullOrder so it can be edited.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.IsoDateFormat;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class Order implements Parcelable {
	@Required
    public String eventId;
    public String startDate;
    public String endDate;
	public String phone;
	public String receiver;
	public String receiverPhone;
	public String sender;
	public String address;
	public String city;
	public Boolean shouldCall;
	public Boolean remind;
	public Boolean payCredits;
	public ArrayList<Addition> additions;
	public String comment;
	public String email;
	public ArrayList<String> invitations;
	public boolean isOnlyDate;

	public static Creator<Order> CREATOR = ParcelPacker.getCreator(Order.class);

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelPacker.writeToParcel(parcel, this);
	}

	public void setStartDate(Date date) {
		SimpleDateFormat dateFormat = new IsoDateFormat();
		this.startDate = dateFormat.format(date);
	}

	/**
	 * A null date clears the end date; setStartDate has no such branch and formats whatever it is
	 * given.
	 */
	public void setEndDate(Date date) {
		if (date == null) {
			this.endDate = null;
		} else {
			SimpleDateFormat dateFormat = new IsoDateFormat();
			this.endDate = dateFormat.format(date);
		}
	}

	/**
	 * Returns null when no start date is stored or the string cannot be parsed; the parse error is
	 * only printed.
	 */
	public Date getStartDate() {
        Date date = null;
		if (startDate != null) {
			try {
				SimpleDateFormat dateFormat = new IsoDateFormat();
				date = dateFormat.parse(startDate);
			} catch (ParseException pe) {
				pe.printStackTrace();
			}
		}
		return date;
	}

	public Date getEndDate() {
		Date date = null;
		if (endDate != null) {
			try {
				SimpleDateFormat dateFormat = new IsoDateFormat();
				date = dateFormat.parse(endDate);
			} catch (ParseException pe) {
				pe.printStackTrace();
			}
		}
		return date;
	}

	public String getPhoneOnly() {
		// Drops a leading +7; for example "+7123" becomes "123", while "8123" comes back
		// unchanged.
		return !phone.startsWith("+7") ? phone : phone.substring(2);
	}

	public String getReceiverPhoneOnly() {
		return !receiverPhone.startsWith("+7") ? receiverPhone : receiverPhone.substring(2);
	}

	/**
	 * Sums price times count over all additions and returns the total as a string, or "0" when the
	 * list is null. Spaces are stripped first, so a price of "1 500" with count 2 adds 3000 if it
	 * parses to 1500. An addition whose price fails to parse is skipped.
	 */
	public String getAdditionsTotalPrice() {
		if (additions == null) {
			return "0";
		} else {
			long totalPrice = 0;
			for (Addition addition : additions) {
                try {
					totalPrice += BindingHelper.getLongFromString(addition.price.replaceAll(" ", "")) * addition.getCount();
                }catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
			}
			return Long.toString(totalPrice);
		}
	}

	/**
	 * Keeps at most one entry per addition id. An entry with the same id is removed and the new
	 * one appended, so a replaced addition moves to the end of the list.
	 */
	public void addAdition(Addition addition) {
		if (additions == null) {
			additions = new ArrayList<>(0);
		}
		for (int i = 0; i < additions.size(); i++) {
			if (addition.id.equals(additions.get(i).id)) {
				additions.remove(i);
				additions.add(addition);
				return;
			}
		}
		additions.add(addition);
	}

	/**
	 * Removes the first entry equal to the argument by Addition.equals; a null or empty list is
	 * left alone.
	 */
	public void delAddition(Addition addition) {
		if (additions != null && !additions.isEmpty()) {
			additions.remove(addition);
		}
	}

	public FullOrder fullOrder;
	/**
	 * Copies the editable fields from an existing order and returns this for chaining. The
	 * Addition objects inside fullOrder are changed in place and shared, not copied: price,
	 * selected flag and a rounded count, so a value of 2.6 becomes a count of 3. When fullOrder
	 * has no additions, the current additions list and isOnlyDate stay as they were.
	 */
	public Order setFullOrder(FullOrder fullOrder) {
		this.fullOrder = fullOrder;
		eventId = fullOrder.event.id;
		startDate = fullOrder.startDate;
		endDate = fullOrder.endDate;
		comment = fullOrder.comment;
		shouldCall = fullOrder.shouldCall;
		remind = fullOrder.remind;

		if (fullOrder.additions != null && !fullOrder.additions.isEmpty()) {
			additions = new ArrayList<>(fullOrder.additions.size());
			for (FullAdditionOrdered additionOrder : fullOrder.additions) {
				additionOrder.addition.price = additionOrder.price;
				additionOrder.addition.setCount(Math.round(additionOrder.value));
				additionOrder.addition.selected = true;
				additions.add(additionOrder.addition);
			}
			this.isOnlyDate = fullOrder.isOnlyDate;
		}
		return this;
	}
}
