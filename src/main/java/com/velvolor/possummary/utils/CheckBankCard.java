package com.velvolor.possummary.utils;

/**
 * Bank card number check (Luhn / mod 10).
 */
public class CheckBankCard {

    /**
     * True for 15 to 19 digits whose last digit is the Luhn check digit of the others.
     */
    public static boolean checkBankCard(String cardId) {
        if (cardId == null) {
            return false;
        }
        cardId = cardId.replace(" ", "");
        if (!cardId.matches("^\\d{15,19}$")) {
            return false;
        }
        char bit = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
        return cardId.charAt(cardId.length() - 1) == bit;
    }

    /**
     * Luhn check digit for a number without its check digit: from the right, every other digit
     * (starting with the rightmost) is doubled and 9 taken off when above 9.
     */
    private static char getBankCardCheckCode(String nonCheckCodeCardId) {
        int sum = 0;
        for (int i = nonCheckCodeCardId.length() - 1, j = 0; i >= 0; i--, j++) {
            int k = nonCheckCodeCardId.charAt(i) - '0';
            if (j % 2 == 0) {
                k *= 2;
                if (k > 9) {
                    k -= 9;
                }
            }
            sum += k;
        }
        return (char) ((10 - sum % 10) % 10 + '0');
    }
}
