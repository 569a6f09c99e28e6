package com.renvaren.apg.domain;

import java.io.PrintStream;
import java.util.HashSet;

/**
 * Terminal version of the generator: prints passwords made with the windows' default settings.
 */
public class APGTerminal {
    private static final String USAGE = "Usage: APGTerminal [length (default 12)] [amount (default 1)], both whole numbers of at least 1";
    private static final String TOO_SHORT = "You cannot require to get upper case characters, low case characters" +
                                            "\nand digits when trying to generate a password of length" +
                                            "\n3 or less! Each rule requires at least one character to pass.";
    private static final String TOO_MANY = "These settings cannot generate that many different passwords!";

    /**
     *  Prints the passwords and exits with the status of run.
     */
    public static void main(String[] args) {
        // The exit status is what run returns: 0 when every password was printed, 1 otherwise.
        System.exit(new APGTerminal().run(args, System.out, System.err));
    }

    /**
     * Prints the strength, its level and the passwords for the given length and amount.
     * Returns 0, or 1 after printing why the arguments were refused or no more different passwords came.
     */
    public int run(String[] args, PrintStream out, PrintStream err) {
        int pswLen = 12;
        int pswAmount = 1;
        try {
            if (args.length > 0) {
                pswLen = Integer.parseInt(args[0]);
            }
            if (args.length > 1) {
                pswAmount = Integer.parseInt(args[1]);
            }
        } catch (NumberFormatException e) {
            // Either argument may fail to parse, for example "x" or a number beyond int range.
            // Setting the length to 0 sends both cases to the usage message below.
            pswLen = 0;
        }
        if (pswLen < 1 || pswAmount < 1) {
            err.println(USAGE);
            return 1;
        }
        // Lengths 1 and 2 are refused because the three rules for lower case, upper case and
        // digits each need a character of their own.
        if (pswLen < 3) {
            err.println(TOO_SHORT);
            return 1;
        }

        PasswordGenerator gen = new PasswordGeneratorImpl();
        gen.addRule(new NoAnnoyingCharsRule());
        gen.addRule(new HasLowCaseCharsRule());
        gen.addRule(new HasHighCaseCharsRule());
        gen.addRule(new HasNumbersRule());
        gen.addRule(new CheckRowOriginRule());

        // The cast below drops the fraction, so 12 × log2 62 ≈ 71.45 prints as 71.
        double entropyBits = gen.checkStrength(pswLen, gen.getCharacterSet().length());
        out.println("Password strength: " + (int) entropyBits + " bits");
        out.println("Level of protection: " + gen.strengthDescription(entropyBits));
        // This set holds every password printed so far, so repeats can be told apart from new
        // ones.
        HashSet<String> list = new HashSet<String>();
        for (int k = 0; k < pswAmount; k++) {
            String psw;
            // Give up when no new password comes in twenty times as many draws as there are passwords found
            int tries = 0;
            do {
                psw = gen.generate(pswLen);
            } while (list.contains(psw) && ++tries < 20 * (list.size() + 1));
            // A repeat here means the draws ran out. Passwords already printed stay on out.
            if (list.contains(psw)) {
                err.println(TOO_MANY);
                return 1;
            }
            list.add(psw);
            out.println(psw);
        }
        return 0;
    }
}
