/*
 * Builds the password generator's single Swing window: a header image above three tabs for basic
 * settings, advanced options and generated output. Every slider is mirrored by a text field, and
 * the two copies are kept in step through changeField, changeSlider and a set of boolean flags
 * that stop an update from echoing back to where it came from. Checkbox listeners keep the
 * "require" rules consistent with the selected character ranges and the chosen length, reporting
 * each conflict through numbered dialogs in showUsage. The Generate button reads the widgets,
 * configures a fresh generator with rules and a character set, checks the settings, draws unique
 * passwords with optional hashes, and rebuilds the output tab with copy and save actions. The
 * listeners read widgets through static fields, so the constructor must have assigned every field
 * before any event can arrive.
 */
package com.renvaren.apg.gui;

import com.renvaren.apg.domain.CheckRowOriginRule;
import com.renvaren.apg.domain.HasHighCaseCharsRule;
import com.renvaren.apg.domain.HasLowCaseCharsRule;
import com.renvaren.apg.domain.HasNumbersRule;
import com.renvaren.apg.domain.HashAlg;
import com.renvaren.apg.domain.Hasher;
import com.renvaren.apg.domain.HasherImpl;
import com.renvaren.apg.domain.NoAnnoyingCharsRule;
import com.renvaren.apg.domain.PasswordGenerator;
import com.renvaren.apg.domain.PasswordGeneratorImpl;
import com.renvaren.apg.domain.Rule;
import com.renvaren.apg.domain.SingleAppearanceCharRule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;

/**
 * The window owns every widget through static fields, so anonymous listeners and the private
 * helpers reach the same components without passing them around; main creates exactly one window.
 */
public class MainWindow extends JFrame {
    /**
     * The tab container is kept in a field so the Generate listener can enable and switch to the
     * output tab after it is built.
     */
    private static JTabbedPane tabbedPane = null;
    /**
     * Tells changeField how to combine the current field value with the given amount: PLUS adds
     * it, MINUS subtracts it, and EXACT replaces the value with it.
     */
    private enum ChangeOperator {
        PLUS,
        MINUS,
        EXACT
    };

    // GFX
    private static final Dimension appSize = new Dimension(500, 400);
    /**
     * Classpath resource paths; the constructor looks each one up with getResource first and uses
     * the same string as a plain file path only when the lookup returns null.
     */
    private static final String HEADER = "/com/renvaren/apg/gfx/header.png";
    private static final String ICON = "/com/renvaren/apg/gfx/icon.png";

    // Info
    private static final String VERSION_STRING = "APG_1.1";

    // Settings
    private static JPanel panelSettings = null;
    /**
     * Filled in after the tab is added, from indexOfComponent, and then used to attach the tooltip
     * and mnemonic to that tab.
     */
    private static int panelSettingsIndex;
    private static String panelSettingsTitle = "Settings";
    private static String panelSettingsTooltip = "Change overall settings for password generation";
    private static int panelSettingsMnemonic = KeyEvent.VK_S;
    private static JRadioButton rbtnPresetMedium = null;
    private static JRadioButton rbtnPresetHard = null;
    private static JRadioButton rbtnPresetParanoid = null;
    private static JRadioButton rbtnPresetCustom = null;
    private static ButtonGroup presetBtnGroup = null;
    /**
     * Slider bounds and start values; the matching text fields may hold values above the maximum,
     * because changeField and changeSlider clamp only the slider, never the text.
     */
    private static final int SLIDERLENGTHMIN = 1;
    private static final int SLIDERLENGTHMAX = 35;
    private static final int SLIDERLENGTHINIT = 12;
    private static final int SLIDERAMOUNTMIN = 1;
    private static final int SLIDERAMOUNTMAX = 150;
    private static final int SLIDERAMOUNTINIT = 1;
    private static JSlider sliderPasswordLength = null;
    /**
     * Each widget has a flag that suppresses its own listener while code writes to it from the
     * partner widget's listener. This keeps a field edit that moves the slider from rewriting the
     * same field, and the other way round.
     */
    private static boolean sliderPasswordLengthIgnoreNotifications = false;
    private static JSlider sliderPasswordAmount = null;
    private static boolean sliderPasswordAmountIgnoreNotifications = false;
    private static JTextField fieldPasswordLength = null;
    private static boolean fieldPasswordLengthIgnoreNotifications = false;
    private static JTextField fieldPasswordAmount = null;
    private static boolean fieldPasswordAmountIgnoreNotifications = false;
    private static JButton btnPasswordLengthP5 = null;
    private static JButton btnPasswordLengthM5 = null;
    private static JButton btnPasswordAmountP5 = null;
    private static JButton btnPasswordAmountM5 = null;
    private static JButton btnGenerate = null;

    // Advanced
    private static JPanel panelAdvanced = null;
    private static int panelAdvancedIndex;
    private static String panelAdvancedTitle = "Advanced";
    private static String panelAdvancedTooltip = "Change advanced settings for password generation";
    private static int panelAdvancedMnemonic = KeyEvent.VK_A;
    private static JCheckBox chbCharSetZeroToNine = null;
    private static JCheckBox chbCharSetaToz = null;
    private static JCheckBox chbCharSetAToZ = null;
    private static JCheckBox chbCharSetExotic = null;
    private static JCheckBox chbCharSetNormalSymbols = null;
    private static JCheckBox chbCharSetExoticSymbols = null;
    private static JTextField txtExtraEntropy = null;
    private static JCheckBox chbNoAnnoying = null;
    private static JCheckBox chbReqLowCase = null;
    private static JCheckBox chbReqHighCase = null;
    private static JCheckBox chbReqDigits = null;
    private static JCheckBox chbCheckRows = null;
    private static JCheckBox chbCharAppearance = null;
    private static JCheckBox chbUseHash = null;
    private static JRadioButton rbtnHashMD5 = null;
    private static JRadioButton rbtnHashSHA1 = null;
    private static JRadioButton rbtnHashSHA256 = null;
    private static JRadioButton rbtnHashSHA512 = null;
    private static ButtonGroup hashGroup = null;

    // Output
    private static JPanel panelOutput = null;
    private static int panelOutputIndex;
    private static String panelOutputTitle = "Output";
    private static String panelOutputTooltip = "List of generated passwords";
    private static int panelOutputMnemonic = KeyEvent.VK_O;
    /**
     * Passwords and their hashes for the latest generation, paired by index; both are replaced
     * with new vectors on every Generate click, and the output lists and the copy and save actions
     * read from them.
     */
    private static Vector<String> vectorPass = new Vector<String>();
    private static Vector<String> vectorHash = new Vector<String>();
    /**
     * Recreated each time output is generated, each with a new listener bound to the lists of that
     * run.
     */
    private static JButton btnOutputCopy = null;
    private static JButton btnOutputSave = null;
    
    
    /**
     *  Sets up and runs the application in a thread-safe manner.
     */
    public static void main(String[] args) {
        // Swing components should be created and touched only on the event dispatch thread, so
        // construction is queued there rather than run on the main thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Create the app
                new MainWindow();
            }
        });
    }

    // Constructor
    public MainWindow() {
        // The constructor first builds and lays out every component and assigns the static fields,
        // then registers listeners, whose bodies depend on those fields being set.
        super();

        // Application settings
        this.setTitle("Renvaren Password Generator");
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setSize(appSize);
        this.setResizable(false);
        this.setVisible(true);
        this.setLayout(new BorderLayout());
        // Loads the window icon from the classpath when packaged there; otherwise ImageIcon reads
        // the same string as a file path relative to the working directory.
        this.setIconImage(
                this.getClass().getResource(ICON) == null ?
                        new ImageIcon(ICON).getImage() :
                        new ImageIcon(this.getClass().getResource(ICON)).getImage()
        );

        // Set start position of app in the middle of the screen
        Toolkit tk = Toolkit.getDefaultToolkit();
        // Centres the window: on a 1920×1080 screen the 500×400 frame is placed at ((1920-500)/2,
        // (1080-400)/2) = (710, 340).
        Dimension screenSize = tk.getScreenSize();
        this.setLocation(
                (int) (screenSize.getWidth() - appSize.getWidth()) / 2,
                (int) (screenSize.getHeight() - appSize.getHeight()) / 2
        );

        // Setup header
        JPanel panelHeader = new JPanel();
        panelHeader.setLayout(new BorderLayout());
        JLabel lblHeader = new JLabel(
                this.getClass().getResource(HEADER) == null ?
                        new ImageIcon(HEADER) :
                        new ImageIcon(this.getClass().getResource(HEADER))
        );
        panelHeader.add(lblHeader, BorderLayout.CENTER);
        // Fixes the header strip at the full window width and 75 pixels high, leaving the rest of
        // the 400-pixel frame for the tabs.
        panelHeader.setPreferredSize(new Dimension((int) appSize.getWidth(), 75));
        this.add(panelHeader, BorderLayout.NORTH);

        // Setup tabbedpane
        tabbedPane = new JTabbedPane();
        tabbedPane.setTabPlacement(JTabbedPane.TOP);

        // Setup Settings Panel
        panelSettings = new JPanel();
        panelSettings.setLayout(new BoxLayout(panelSettings, BoxLayout.PAGE_AXIS));

        // Settings-Panel: Presets
        JPanel psPreset = new JPanel();
        psPreset.setLayout(new BoxLayout(psPreset, BoxLayout.LINE_AXIS));
        psPreset.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.GRAY, 1), "Presets"
        ));
        // A preferred height of 0 and a maximum height of 45 keep the vertical BoxLayout from
        // stretching the preset row to fill the leftover space.
        psPreset.setPreferredSize(new Dimension((int) appSize.getWidth(), 0));
        psPreset.setMaximumSize(new Dimension((int) appSize.getWidth(), 45));

        // Preset - Radiobuttons
        rbtnPresetMedium = new JRadioButton("Medium");
        // Strong starts selected; the character-set checkboxes below start in the same pattern
        // this preset applies (digits and both letter cases only).
        rbtnPresetHard = new JRadioButton("Strong", true);
        rbtnPresetParanoid = new JRadioButton("Paranoid");
        rbtnPresetCustom = new JRadioButton("Custom");
        // The group keeps exactly one preset selected; the character-set listeners select Custom
        // themselves whenever a set is toggled by hand.
        presetBtnGroup = new ButtonGroup();
        presetBtnGroup.add(rbtnPresetMedium);
        presetBtnGroup.add(rbtnPresetHard);
        presetBtnGroup.add(rbtnPresetParanoid);
        presetBtnGroup.add(rbtnPresetCustom);
        psPreset.add(rbtnPresetMedium);
        psPreset.add(rbtnPresetHard);
        psPreset.add(rbtnPresetParanoid);
        psPreset.add(rbtnPresetCustom);
        panelSettings.add(psPreset);

        // Settings-Panel: Password Settings
        JPanel psLength = new JPanel();
        GridBagLayout psG = new GridBagLayout();
        GridBagConstraints psC = new GridBagConstraints();
        psLength.setLayout(psG);
        // BOTH makes each grid cell's component fill its cell, so the sliders and fields widen
        // with the weightx shares given to them below.
        psC.fill = GridBagConstraints.BOTH;
        psLength.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.GRAY, 1), "Password settings"
        ));
        psLength.setPreferredSize(new Dimension((int) appSize.getWidth(), 0));
        psLength.setMaximumSize(new Dimension((int) appSize.getWidth(), 100));

        // Settings-Panel: Length
        JLabel lblLength = new JLabel("Length");
        psC.weightx = 1;
        psG.setConstraints(lblLength, psC);
        psLength.add(lblLength);
        // Bounds the length slider to 1–35, starting at 12; typed lengths above 35 still reach the
        // generator through the text field.
        sliderPasswordLength = new JSlider(SLIDERLENGTHMIN, SLIDERLENGTHMAX, SLIDERLENGTHINIT);
        psC.weightx = 1;
        psG.setConstraints(sliderPasswordLength, psC);
        psLength.add(sliderPasswordLength);
        btnPasswordLengthP5 = new JButton("+5");
        psC.weightx = 0.25;
        psG.setConstraints(btnPasswordLengthP5, psC);
        psLength.add(btnPasswordLengthP5);
        btnPasswordLengthM5 = new JButton("-5");
        psC.weightx = 0.25;
        psG.setConstraints(btnPasswordLengthM5, psC);
        psLength.add(btnPasswordLengthM5);
        // Seeded with the same start value as the slider so both widgets agree before any listener
        // has run.
        fieldPasswordLength = new JTextField(SLIDERLENGTHINIT+"");
        fieldPasswordLength.setPreferredSize(new Dimension(50, 20));
        // REMAINDER ends the grid row after the text field, so the Amount widgets begin on a
        // second row.
        psC.gridwidth = GridBagConstraints.REMAINDER;
        psC.weightx = 1;
        psG.setConstraints(fieldPasswordLength, psC);
        psLength.add(fieldPasswordLength);
        // Reset so later components each take one column instead of the rest of a row.
        psC.gridwidth = 1;

        // Settings-Panel: Amount
        JLabel lblAmount = new JLabel("Amount");
        psC.weightx = 1;
        psG.setConstraints(lblAmount, psC);
        psLength.add(lblAmount);
        sliderPasswordAmount = new JSlider(SLIDERAMOUNTMIN, SLIDERAMOUNTMAX, SLIDERAMOUNTINIT);
        psC.weightx = 1;
        psG.setConstraints(sliderPasswordAmount, psC);
        psLength.add(sliderPasswordAmount);
        btnPasswordAmountP5 = new JButton("+5");
        psC.weightx = 0.25;
        psG.setConstraints(btnPasswordAmountP5, psC);
        psLength.add(btnPasswordAmountP5);
        btnPasswordAmountM5 = new JButton("-5");
        psC.weightx = 0.25;
        psG.setConstraints(btnPasswordAmountM5, psC);
        psLength.add(btnPasswordAmountM5);
        fieldPasswordAmount = new JTextField(SLIDERAMOUNTINIT+"");
        fieldPasswordAmount.setPreferredSize(new Dimension(50, 20));
        psC.gridwidth = GridBagConstraints.REMAINDER;
        psC.weightx = 1;
        psG.setConstraints(fieldPasswordAmount, psC);
        psLength.add(fieldPasswordAmount);
        psC.gridwidth = 1;

        panelSettings.add(psLength);

        // Settings-Panel: Generate
        JPanel psGenerate = new JPanel();
        psGenerate.setLayout(new BoxLayout(psGenerate, BoxLayout.LINE_AXIS));
        JLabel lblGenerate = new JLabel("Proceed to generate password(s)   ");
        psGenerate.add(lblGenerate, BorderLayout.CENTER);
        btnGenerate = new JButton("Generate");
        psGenerate.add(btnGenerate, BorderLayout.EAST);
        panelSettings.add(psGenerate);

        // Settings
        tabbedPane.addTab(panelSettingsTitle, panelSettings);
        // The index is looked up rather than assumed, and it is the value used to set this tab's
        // tooltip and mnemonic.
        panelSettingsIndex = tabbedPane.indexOfComponent(panelSettings);
        tabbedPane.setToolTipTextAt(panelSettingsIndex, panelSettingsTooltip);
        tabbedPane.setMnemonicAt(panelSettingsIndex, panelSettingsMnemonic);

        // Setup Advanced Panel
        panelAdvanced = new JPanel();
        panelAdvanced.setLayout(new BorderLayout());

        // Panel Advanced: Char sets
        JPanel paChar = new JPanel();
        paChar.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.GRAY, 1),
                "Character sets"
        ));
        paChar.setLayout(new BoxLayout(paChar, BoxLayout.PAGE_AXIS));
        chbCharSetZeroToNine = new JCheckBox("[0-9]");
        chbCharSetaToz = new JCheckBox("[a-z]");
        chbCharSetAToZ = new JCheckBox("[A-Z]");
        chbCharSetExotic = new JCheckBox("Exotic chars");
        chbCharSetNormalSymbols = new JCheckBox("[.,-_)!?@(/&#]");
        chbCharSetExoticSymbols = new JCheckBox("Exotic symbols");
        // Whatever is typed here is appended verbatim to the character set at generation time,
        // after the checked ranges.
        txtExtraEntropy = new JTextField(10);
        txtExtraEntropy.setMaximumSize(new Dimension((int) appSize.getWidth(), 23));
        paChar.add(chbCharSetZeroToNine);
        paChar.add(chbCharSetaToz);
        paChar.add(chbCharSetAToZ);
        paChar.add(chbCharSetExotic);
        paChar.add(chbCharSetNormalSymbols);
        paChar.add(chbCharSetExoticSymbols);
        paChar.add(new JLabel("Custom chars"));
        paChar.add(txtExtraEntropy);
        // Start state: digits and both letter cases on, all symbol and exotic sets off.
        chbCharSetZeroToNine.setSelected(true);
        chbCharSetaToz.setSelected(true);
        chbCharSetAToZ.setSelected(true);
        chbCharSetNormalSymbols.setSelected(false);
        chbCharSetExoticSymbols.setSelected(false);
        chbCharSetExotic.setSelected(false);
        panelAdvanced.add(paChar, BorderLayout.WEST);

        // Panel Advanced: Rules
        JPanel paRules = new JPanel();
        paRules.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.GRAY, 1),
                "Rules to apply"
        ));
        paRules.setLayout(new BoxLayout(paRules, BoxLayout.PAGE_AXIS));
        chbNoAnnoying = new JCheckBox("No annoying chars (i,I,o,O,l,L,1)");
        chbReqLowCase = new JCheckBox("Require low-case chars");
        chbReqHighCase = new JCheckBox("Require high-case chars");
        chbReqDigits = new JCheckBox("Require digits");
        chbCheckRows = new JCheckBox("Chars can't come from only one row");
        chbCharAppearance = new JCheckBox("Chars can only appear once");
        paRules.add(chbNoAnnoying);
        paRules.add(chbReqLowCase);
        paRules.add(chbReqHighCase);
        paRules.add(chbReqDigits);
        paRules.add(chbCheckRows);
        paRules.add(chbCharAppearance);
        // Four of the six rules start on; "Chars can only appear once" starts off, so by default
        // the character-set length does not limit the password length.
        chbReqDigits.setSelected(true);
        chbReqLowCase.setSelected(true);
        chbReqHighCase.setSelected(true);
        chbNoAnnoying.setSelected(true);
        chbCheckRows.setSelected(true);
        panelAdvanced.add(paRules, BorderLayout.CENTER);

        // Panel Advanced: Hash
        JPanel paHash = new JPanel();
        paHash.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.GRAY, 1),
                "Hash algorithms"
        ));
        paHash.setPreferredSize(new Dimension(110, 0));
        paHash.setLayout(new BoxLayout(paHash, BoxLayout.PAGE_AXIS));
        chbUseHash = new JCheckBox("Use one?");
        rbtnHashMD5 = new JRadioButton("MD5");
        rbtnHashSHA1 = new JRadioButton("SHA1");
        rbtnHashSHA256 = new JRadioButton("SHA256");
        rbtnHashSHA512 = new JRadioButton("SHA512");
        hashGroup = new ButtonGroup();
        hashGroup.add(rbtnHashMD5);
        hashGroup.add(rbtnHashSHA1);
        hashGroup.add(rbtnHashSHA256);
        hashGroup.add(rbtnHashSHA512);
        paHash.add(chbUseHash);
        paHash.add(rbtnHashMD5);
        paHash.add(rbtnHashSHA1);
        paHash.add(rbtnHashSHA256);
        paHash.add(rbtnHashSHA512);
        // The algorithm buttons stay disabled until "Use one?" is ticked; MD5 is preselected, so
        // the group always holds a choice and the Generate listener's algorithm chain finds one
        // whenever hashing is on.
        chbUseHash.setSelected(false);
        rbtnHashMD5.setSelected(true);
        rbtnHashMD5.setEnabled(false);
        rbtnHashSHA1.setEnabled(false);
        rbtnHashSHA256.setEnabled(false);
        rbtnHashSHA512.setEnabled(false);
        panelAdvanced.add(paHash, BorderLayout.EAST);

        // Advanced
        tabbedPane.addTab(panelAdvancedTitle, panelAdvanced);
        panelAdvancedIndex = tabbedPane.indexOfComponent(panelAdvanced);
        tabbedPane.setToolTipTextAt(panelAdvancedIndex, panelAdvancedTooltip);
        tabbedPane.setMnemonicAt(panelAdvancedIndex, panelAdvancedMnemonic);

        // Output (filled when passwords are generated)
        panelOutput = new JPanel();
        panelOutput.setLayout(new BorderLayout());
        tabbedPane.addTab(panelOutputTitle, panelOutput);
        panelOutputIndex = tabbedPane.indexOfComponent(panelOutput);
        tabbedPane.setToolTipTextAt(panelOutputIndex, panelOutputTooltip);
        tabbedPane.setMnemonicAt(panelOutputIndex, panelOutputMnemonic);
        // The output tab stays unreachable until the first successful generation fills it.
        tabbedPane.setEnabledAt(panelOutputIndex, false);

        // Add tabbedPane to main JFrame
        this.add(tabbedPane, BorderLayout.CENTER);

        //
        // Events - Settings
        //
        sliderPasswordLength.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                // Dragging the length slider writes its value into the field. The field flag is
                // raised so the document listener does not feed the same value back into the
                // slider. changeField then runs the length rule checks.
                if (! sliderPasswordLengthIgnoreNotifications) {
                    // Without this flag, setText inside changeField would fire the field's
                    // document listener, which would set the slider from within the slider's own
                    // change notification.
                    fieldPasswordLengthIgnoreNotifications = true;
                    changeField(fieldPasswordLength, sliderPasswordLength, ChangeOperator.EXACT, sliderPasswordLength.getValue());
                    fieldPasswordLengthIgnoreNotifications = false;
                }
            }
        });
        btnPasswordLengthP5.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Skipped while the slider is being driven from the field, so a button event
                // cannot interleave with a field-to-slider update.
                if (! sliderPasswordLengthIgnoreNotifications) {
                    fieldPasswordLengthIgnoreNotifications = true;
                    // Adds 5 to the typed value: a field showing 33 becomes 38, while the slider
                    // stops at its maximum of 35.
                    changeField(fieldPasswordLength, sliderPasswordLength, ChangeOperator.PLUS, 5);
                    fieldPasswordLengthIgnoreNotifications = false;
                }
            }
        });
        btnPasswordLengthM5.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                if (! sliderPasswordLengthIgnoreNotifications) {
                    fieldPasswordLengthIgnoreNotifications = true;
                    changeField(fieldPasswordLength, sliderPasswordLength, ChangeOperator.MINUS, 5);
                    fieldPasswordLengthIgnoreNotifications = false;
                }
            }
        });
        // Re-syncs the slider on every edit of the length text, with rules ignored. The rule
        // checks only run on focus loss, so a half-typed number does not clear checkboxes or raise
        // dialogs.
        fieldPasswordLength.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void removeUpdate(DocumentEvent e) {
                // setText produces a remove and then an insert, so this handler can see the empty
                // text in between; changeSlider maps unparsable text to the slider's start value,
                // and the following insert sets the real one.
                if (! fieldPasswordLengthIgnoreNotifications) {
                    try {
                        // Raising the slider flag keeps the slider listener from writing back into
                        // this document while its change notification is still in progress, which
                        // Swing's documents do not allow.
                        sliderPasswordLengthIgnoreNotifications = true;
                        changeSlider(sliderPasswordLength, e.getDocument().getText(0, e.getDocument().getLength()), true);
                        sliderPasswordLengthIgnoreNotifications = false;
                    } catch (BadLocationException ex) {
                    }
                }
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                if (! fieldPasswordLengthIgnoreNotifications) {
                    try {
                        sliderPasswordLengthIgnoreNotifications = true;
                        changeSlider(sliderPasswordLength, e.getDocument().getText(0, e.getDocument().getLength()), true);
                        sliderPasswordLengthIgnoreNotifications = false;
                    } catch (BadLocationException ex) {
                    }
                }
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                if (! fieldPasswordLengthIgnoreNotifications) {
                    try {
                        sliderPasswordLengthIgnoreNotifications = true;
                        changeSlider(sliderPasswordLength, e.getDocument().getText(0, e.getDocument().getLength()), true);
                        sliderPasswordLengthIgnoreNotifications = false;
                    } catch (BadLocationException ex) {
                    }
                }
            }
        });
        // Leaving the length field re-applies its text to the slider, this time with rules. Typing
        // 2 while three "require" boxes are ticked clears all three on focus loss and shows the
        // length warning.
        fieldPasswordLength.addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
                sliderPasswordLengthIgnoreNotifications = true;
                changeSlider(sliderPasswordLength, fieldPasswordLength.getText());
                sliderPasswordLengthIgnoreNotifications = false;
            }

            @Override
            public void focusGained(FocusEvent e) {
            }
        });
        // Same slider-to-field mirroring as for length; changeField's rule checks apply only to
        // the length field, so moving the amount never clears rule checkboxes.
        sliderPasswordAmount.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                if (! sliderPasswordAmountIgnoreNotifications) {
                    fieldPasswordAmountIgnoreNotifications = true;
                    changeField(fieldPasswordAmount, sliderPasswordAmount, ChangeOperator.EXACT, sliderPasswordAmount.getValue());
                    fieldPasswordAmountIgnoreNotifications = false;
                }
            }
        });
        // Adds 5 to the amount: a field showing 148 becomes 153 while the slider stays at its
        // maximum of 150, and Generate uses the 153 from the text.
        btnPasswordAmountP5.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                if (! sliderPasswordAmountIgnoreNotifications) {
                    fieldPasswordAmountIgnoreNotifications = true;
                    changeField(fieldPasswordAmount, sliderPasswordAmount, ChangeOperator.PLUS, 5);
                    fieldPasswordAmountIgnoreNotifications = false;
                }
            }
        });
        btnPasswordAmountM5.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (! sliderPasswordAmountIgnoreNotifications) {
                    fieldPasswordAmountIgnoreNotifications = true;
                    changeField(fieldPasswordAmount, sliderPasswordAmount, ChangeOperator.MINUS, 5);
                    fieldPasswordAmountIgnoreNotifications = false;
                }
            }
        });
        // Keeps the amount slider in step with every edit of the amount text, ignoring rules, with
        // the same flag handling as the length field.
        fieldPasswordAmount.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void removeUpdate(DocumentEvent e) {
                if (! fieldPasswordAmountIgnoreNotifications) {
                    try {
                        sliderPasswordAmountIgnoreNotifications = true;
                        changeSlider(sliderPasswordAmount, e.getDocument().getText(0, e.getDocument().getLength()), true);
                        sliderPasswordAmountIgnoreNotifications = false;
                    } catch (BadLocationException ex) {
                    }
                }
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                if (! fieldPasswordAmountIgnoreNotifications) {
                    try {
                        sliderPasswordAmountIgnoreNotifications = true;
                        changeSlider(sliderPasswordAmount, e.getDocument().getText(0, e.getDocument().getLength()), true);
                        sliderPasswordAmountIgnoreNotifications = false;
                    } catch (BadLocationException ex) {
                    }
                }
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                if (! fieldPasswordAmountIgnoreNotifications) {
                    try {
                        sliderPasswordAmountIgnoreNotifications = true;
                        changeSlider(sliderPasswordAmount, e.getDocument().getText(0, e.getDocument().getLength()), true);
                        sliderPasswordAmountIgnoreNotifications = false;
                    } catch (BadLocationException ex) {
                    }
                }
            }
        });
        // Re-syncs the amount slider when the field loses focus; for the amount slider the rule
        // branch in changeSlider never applies.
        fieldPasswordAmount.addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
                sliderPasswordAmountIgnoreNotifications = true;
                changeSlider(sliderPasswordAmount, fieldPasswordAmount.getText());
                sliderPasswordAmountIgnoreNotifications = false;
            }

            @Override
            public void focusGained(FocusEvent e) {
            }
        });
        // Enables the four algorithm buttons exactly while hashing is requested; the current
        // selection in the group is kept either way.
        chbUseHash.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                JCheckBox box = (JCheckBox) event.getSource();
                if (box.isSelected()) {
                    rbtnHashMD5.setEnabled(true);
                    rbtnHashSHA1.setEnabled(true);
                    rbtnHashSHA256.setEnabled(true);
                    rbtnHashSHA512.setEnabled(true);
                } else {
                    rbtnHashMD5.setEnabled(false);
                    rbtnHashSHA1.setEnabled(false);
                    rbtnHashSHA256.setEnabled(false);
                    rbtnHashSHA512.setEnabled(false);
                }
            }
        });
        // Any manual change to a character set means the settings no longer match a preset.
        // Unticking [0-9] also clears "Require digits", so a required class never lacks its range.
        chbCharSetZeroToNine.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                JCheckBox box = (JCheckBox) event.getSource();
                rbtnPresetCustom.setSelected(true);
                if (! box.isSelected()) {
                    chbReqDigits.setSelected(false);
                }
            }
        });
        // Same as the digits box, for [a-z] and the low-case requirement.
        chbCharSetaToz.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                JCheckBox box = (JCheckBox) event.getSource();
                rbtnPresetCustom.setSelected(true);
                if (! box.isSelected()) {
                    chbReqLowCase.setSelected(false);
                }
            }
        });
        // Same as the digits box, for [A-Z] and the high-case requirement.
        chbCharSetAToZ.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                JCheckBox box = (JCheckBox) event.getSource();
                rbtnPresetCustom.setSelected(true);
                if (! box.isSelected()) {
                    chbReqHighCase.setSelected(false);
                }
            }
        });
        // The symbol and exotic sets have no matching requirement rule, so their listeners only
        // switch the preset to Custom.
        chbCharSetExoticSymbols.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                rbtnPresetCustom.setSelected(true);
            }
        });
        chbCharSetExotic.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                rbtnPresetCustom.setSelected(true);
            }
        });
        chbCharSetNormalSymbols.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                rbtnPresetCustom.setSelected(true);
            }
        });
        // Each "require" box is validated against its character range and the current length by
        // rulesCheck, which may untick it again.
        chbReqDigits.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                rulesCheck(chbReqDigits, chbCharSetZeroToNine);
            }
        });
        chbReqLowCase.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                rulesCheck(chbReqLowCase, chbCharSetaToz);
            }
        });
        chbReqHighCase.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                rulesCheck(chbReqHighCase, chbCharSetAToZ);
            }
        });
        // Medium restores the three basic sets, clears the digit requirement and sets length 10.
        // Setting the boxes in code fires no action listeners, so Custom is not selected as a side
        // effect.
        rbtnPresetMedium.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                chbCharSetZeroToNine.setSelected(true);
                chbCharSetaToz.setSelected(true);
                chbCharSetAToZ.setSelected(true);
                chbCharSetNormalSymbols.setSelected(false);
                chbCharSetExoticSymbols.setSelected(false);
                chbCharSetExotic.setSelected(false);
                chbReqDigits.setSelected(false);
                // Change length value (by calling method changeField)
                changeField(fieldPasswordLength, sliderPasswordLength, ChangeOperator.EXACT, 10);
            }
        });
        // Strong sets the same three basic sets and length 16 but leaves every rule checkbox as it
        // is.
        rbtnPresetHard.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                chbCharSetZeroToNine.setSelected(true);
                chbCharSetaToz.setSelected(true);
                chbCharSetAToZ.setSelected(true);
                chbCharSetNormalSymbols.setSelected(false);
                chbCharSetExoticSymbols.setSelected(false);
                chbCharSetExotic.setSelected(false);
                // Change length value (by calling method changeField)
                changeField(fieldPasswordLength, sliderPasswordLength, ChangeOperator.EXACT, 16);
            }
        });
        // Paranoid turns on all six sets and sets length 35, the slider's maximum, so slider and
        // field show the same value.
        rbtnPresetParanoid.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                chbCharSetZeroToNine.setSelected(true);
                chbCharSetaToz.setSelected(true);
                chbCharSetAToZ.setSelected(true);
                chbCharSetNormalSymbols.setSelected(true);
                chbCharSetExoticSymbols.setSelected(true);
                chbCharSetExotic.setSelected(true);
                // Change length value (by calling method changeField)
                changeField(fieldPasswordLength, sliderPasswordLength, ChangeOperator.EXACT, 35);
            }
        });

        //
        // Events- Generate button
        //
        btnGenerate.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Generation runs in a fixed order: parse length and amount, add the ticked rules,
                // build the character set, reject settings the rules cannot satisfy, draw unique
                // passwords, then rebuild the output tab.
                String psw = "";

                // Init PasswordGeneratorImpl vars
                PasswordGenerator gen = new PasswordGeneratorImpl();
                // A new generator is built on every click, so rules added on earlier clicks do not
                // pile up on this one.
                Hasher hasher = new HasherImpl();

                // Get password length, later to be used in loop below
                int pswLen = 0;
                try {
                    // Integer.valueOf rejects empty text, spaces and non-digits; any of these
                    // stops generation with message 10 before the generator is touched.
                    pswLen = Integer.valueOf(fieldPasswordLength.getText());
                } catch (NumberFormatException e) {
                    showUsage(10);
                    return;
                }

                // Get how many passwords to create, later to be used in loop below
                int pswAmount = 0;
                try {
                    pswAmount = Integer.valueOf(fieldPasswordAmount.getText());
                } catch (NumberFormatException e) {
                    showUsage(10);
                    return;
                }
                // Values below 1 are rejected as well; changeField clamps to 1, but text typed
                // directly into a field can still be 0 or negative.
                if (pswLen < 1 || pswAmount < 1) {
                    showUsage(10);
                    return;
                }

                // Reset string and declare oldcharset
                String charSet = "";
                // The generator's own starting set is saved so it can be restored when the user
                // leaves every box unticked and the custom field empty.
                String oldCharSet = gen.getCharacterSet();

                // Append with rules
                if (chbNoAnnoying.isSelected()) {
                    // Each ticked rule checkbox adds one rule object to this click's generator.
                    gen.addRule(new NoAnnoyingCharsRule());
                }
                if (chbReqLowCase.isSelected()) {
                    gen.addRule(new HasLowCaseCharsRule());
                }
                if (chbReqHighCase.isSelected()) {
                    gen.addRule(new HasHighCaseCharsRule());
                }
                if (chbReqDigits.isSelected()) {
                    gen.addRule(new HasNumbersRule());
                }
                if (chbCheckRows.isSelected()) {
                    gen.addRule(new CheckRowOriginRule());
                }
                if (chbCharAppearance.isSelected()) {
                    gen.addRule(new SingleAppearanceCharRule());
                }

                // Append with character sets
                if (chbCharSetZeroToNine.isSelected()) {
                    // Ranges are concatenated in checkbox order with no de-duplication, so the set
                    // length counts every character of the concatenation, repeats included.
                    charSet += PasswordGeneratorImpl.Zero_Through_Nine_SET;
                }
                if (chbCharSetaToz.isSelected()) {
                    charSet += PasswordGeneratorImpl.a_Through_z_SET;
                }
                if (chbCharSetAToZ.isSelected()) {
                    charSet += PasswordGeneratorImpl.A_Through_Z_SET;
                }
                if (chbCharSetExotic.isSelected()) {
                    charSet += PasswordGeneratorImpl.Exotic_Characters_SET;
                }
                if (chbCharSetNormalSymbols.isSelected()) {
                    charSet += PasswordGeneratorImpl.Normal_Symbols_SET;
                }
                if (chbCharSetExoticSymbols.isSelected()) {
                    charSet += PasswordGeneratorImpl.Exotic_Symbols_SET;
                }

                // Append custom character string
                String customChar = txtExtraEntropy.getText();
                // Custom characters are appended as typed, including any spaces.
                charSet += customChar;

                // Replace old charset with new. New set can be empty - in that case apply old set
                if (charSet.equals("")) {
                    // An empty concatenation would leave nothing to draw from, so the generator's
                    // original set is put back instead.
                    gen.setCharacterSet(oldCharSet);
                } else {
                    gen.setCharacterSet(charSet);
                }

                // Rule checks
                if (chbCheckRows.isSelected()) {
                    // The row rule is applied to the whole character set. If the set itself fails
                    // the rule, no password drawn from it can pass either, so generation stops
                    // with message 5.
                    Rule r = new CheckRowOriginRule();
                    if (! r.isValid(gen.getCharacterSet())) {
                        showUsage(5);
                        return;
                    }
                }
                if (chbCharAppearance.isSelected()) {
                    // With the once-only rule the set must have at least as many characters as the
                    // password: digits only (10 characters) with length 12 gives diff -2 and
                    // message 6.
                    int diff = gen.getCharacterSet().length() - pswLen;
                    if (diff < 0) {
                        showUsage(6);
                        return;
                    }
                }

                // Check and apply hasher
                boolean useHashes = false;
                // Remains null when hashing is off; it is read only when useHashes is true, and
                // the preselected MD5 button keeps one of the four branches matching.
                HashAlg alg = null;
                if (chbUseHash.isSelected()) {
                    useHashes = true;
                    if (rbtnHashMD5.isSelected()) {
                        alg = HashAlg.MD5;
                    } else if (rbtnHashSHA1.isSelected()) {
                        alg = HashAlg.SHA1;
                    } else if (rbtnHashSHA256.isSelected()) {
                        alg = HashAlg.SHA256;
                    } else if (rbtnHashSHA512.isSelected()) {
                        alg = HashAlg.SHA512;
                    }
                }

                // Generate correct amount of unique passwords
                ArrayList<String> list = new ArrayList<String>();
                // The size counts the final set, including a restored default set and any repeated
                // characters.
                int charSetSize = gen.getCharacterSet().length();
                gen.checkStrength(pswLen, charSetSize);
                // New vectors are assigned rather than cleared, so the fields point at this run's
                // results.
                vectorPass = new Vector<String>();
                vectorHash = new Vector<String>();
                for (int k = 0; k < pswAmount; k++) {
                    // Give up when no new password comes in twenty times as many draws as there are passwords found
                    int tries = 0;
                    // A duplicate is redrawn until a new password appears or the try limit is
                    // reached: with 3 passwords already kept the limit is 20·4 = 80 draws in total
                    // for this slot.
                    do {
                        psw = gen.generate(pswLen);
                    } while (list.contains(psw) && ++tries < 20 * (list.size() + 1));
                    // Still a duplicate after the limit means the settings are unlikely to yield
                    // more distinct passwords, so the loop stops and whatever was collected so far
                    // is shown.
                    if (list.contains(psw)) {
                        showUsage(11);
                        break;
                    }
                    // The list is only used for duplicate checks; the vectors feed the output
                    // lists.
                    list.add(psw);
                    vectorPass.add(psw);
                    if (useHashes) {
                        // The hash is appended in the same iteration as its password, which keeps
                        // both vectors the same size and index-aligned.
                        vectorHash.add(hasher.genHexStringHash(psw, alg));
                    }
                }

                // Remove all possible data from the output panel
                panelOutput.removeAll();

                // If hash is used, design panelOutput as sideways list listener
                if (useHashes) {

                    // Create both sides list listeners and their labels
                    JPanel panelPass = new JPanel();
                    JPanel panelHash = new JPanel();
                    panelPass.setLayout(new BorderLayout());
                    panelHash.setLayout(new BorderLayout());
                    // Label text depends on the requested amount, not on how many passwords were
                    // actually produced.
                    JLabel lblPass = new JLabel((pswAmount > 1) ? "Passwords" : "Password");
                    lblPass.setOpaque(true);
                    lblPass.setBackground(Color.BLACK);
                    lblPass.setForeground(Color.WHITE);
                    panelPass.add(lblPass, BorderLayout.NORTH);
                    // The enum constant's string form names the chosen algorithm in the column
                    // header.
                    JLabel lblHash = new JLabel("Hash (" + alg + ")");
                    lblHash.setOpaque(true);
                    lblHash.setBackground(Color.BLACK);
                    lblHash.setForeground(Color.WHITE);
                    panelHash.add(lblHash, BorderLayout.NORTH);

                    // Create both list views
                    final JList listPass = new JList(vectorPass);
                    // Each JList is built over the vector itself, so row i of the password list
                    // and row i of the hash list belong together.
                    listPass.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
                    panelPass.add(listPass, BorderLayout.CENTER);
                    final JList listHash = new JList(vectorHash);
                    listHash.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
                    panelHash.add(listHash, BorderLayout.CENTER);

                    // Add listeners to lists to synchronize them ;)
                    listHash.addListSelectionListener(new ListSelectionListener() {
                        @Override
                        public void valueChanged(ListSelectionEvent e) {
                            JList source = (JList) e.getSource();
                            // Selecting rows in either list mirrors the same anchor-to-lead
                            // interval into the other, so a password and its hash are always
                            // highlighted together.
                            listPass.setSelectionInterval(source.getAnchorSelectionIndex(), source.getLeadSelectionIndex());
                        }
                    });
                    listPass.addListSelectionListener(new ListSelectionListener() {
                        @Override
                        public void valueChanged(ListSelectionEvent e) {
                            JList source = (JList) e.getSource();
                            listHash.setSelectionInterval(source.getAnchorSelectionIndex(), source.getLeadSelectionIndex());
                        }
                    });

                    // Create sideways container for those list views
                    JSplitPane splitpane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
                    // Continuous layout redraws both lists while the divider is being dragged, not
                    // only when it is released.
                    splitpane.setContinuousLayout(true);
                    splitpane.setLeftComponent(panelPass);
                    splitpane.setRightComponent(panelHash);

                    // Create additional content of output in case of hasher (buttons etc.)
                    JPanel content = new JPanel();
                    content.setLayout(new BorderLayout());
                    content.add(splitpane, BorderLayout.CENTER);

                    JPanel buttons = new JPanel();
                    buttons.setLayout(new FlowLayout(FlowLayout.LEFT));
                    content.add(buttons, BorderLayout.NORTH);

                    // Copy reads the current selection of the password list, which the
                    // synchronisation keeps equal to the hash list's selection.
                    btnOutputCopy = new JButton("Copy");
                    btnOutputCopy.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            String output = "";
                            String newline = System.getProperty("line.separator");
                            String tabulator = "\t";

                            // Both indexes are -1 when nothing is selected; otherwise every row
                            // from the lowest to the highest selected index is copied, including
                            // any unselected rows between them.
                            int start = listPass.getMinSelectionIndex();
                            int stop = listPass.getMaxSelectionIndex();

                            // With no selection the clipboard is left unchanged and message 8 is
                            // shown instead.
                            if (start >= 0 && stop >= 0) {
                                for (int i = start; i <= stop; i++) {
                                    String pass = vectorPass.elementAt(i);
                                    String hash = vectorHash.elementAt(i);
                                    // Each copied line is the password, a tab and its hash, ending
                                    // with the platform's line separator.
                                    output += pass + tabulator + hash + newline;
                                }

                                // Set string to clipboard
                                StringSelection string = new StringSelection(output);
                                Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                                // An owner with an empty callback is passed because setContents
                                // takes one; losing the clipboard later needs no handling here.
                                systemClipboard.setContents(string, new ClipboardOwner() {
                                    @Override
                                    public void lostOwnership(Clipboard clipboard, Transferable contents) {
                                    }
                                });
                            } else {
                                showUsage(8);
                            }
                        }
                    });
                    buttons.add(btnOutputCopy);

                    // Save writes every generated row regardless of the selection, as password,
                    // tab, hash per line.
                    btnOutputSave = new JButton("Save to file");
                    btnOutputSave.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            String output = "";
                            String newline = System.getProperty("line.separator");
                            String tabulator = "\t";

                            // Build output
                            for (int i = 0; i < vectorPass.size(); i++) {
                                // Indexing vectorHash by the password index relies on both vectors
                                // having been filled together by the generation loop.
                                String pass = vectorPass.elementAt(i);
                                String hash = vectorHash.elementAt(i);
                                output += pass + tabulator + hash + newline;
                            }

                            // Save to file
                            JFileChooser fileChooser = new JFileChooser();
                            // The dialog is modal over this window; cancelling or closing it
                            // writes nothing.
                            int returnVal = fileChooser.showSaveDialog(MainWindow.this);
                            if (returnVal == JFileChooser.APPROVE_OPTION) {
                                File f = fileChooser.getSelectedFile();
                                try {
                                    // FileWriter replaces an existing file's contents and uses the
                                    // platform default encoding; any IOException is reported with
                                    // message 9.
                                    PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(f)));
                                    writer.print(output);
                                    writer.close();
                                } catch (IOException e2) {
                                    showUsage(9);
                                }
                            }
                        }
                    });
                    buttons.add(btnOutputSave);

                    // Add content of output to JScrollPane (so it can scroll if necessary)
                    JScrollPane scrollpane = new JScrollPane(content);
                    // The scroll pane lets long password lists scroll inside the fixed-size
                    // window.
                    panelOutput.add(scrollpane, BorderLayout.CENTER);

                } else { // Only create single list view (no need for split layout)

                    // Create the single password list view
                    JPanel panelPass = new JPanel();
                    panelPass.setLayout(new BorderLayout());
                    // Without hashing there is one list, and copy and save write only passwords,
                    // one per line.
                    JLabel lblPass = new JLabel((pswAmount > 1) ? "Passwords" : "Password");
                    lblPass.setOpaque(true);
                    lblPass.setBackground(Color.BLACK);
                    lblPass.setForeground(Color.WHITE);
                    panelPass.add(lblPass, BorderLayout.NORTH);

                    // Create the list view
                    final JList listPass = new JList(vectorPass);
                    listPass.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
                    panelPass.add(listPass, BorderLayout.CENTER);

                    // Create additional content of output in case of no hasher
                    JPanel content = new JPanel();
                    content.setLayout(new BorderLayout());
                    content.add(panelPass, BorderLayout.CENTER);

                    JPanel buttons = new JPanel();
                    buttons.setLayout(new FlowLayout(FlowLayout.LEFT));
                    content.add(buttons, BorderLayout.NORTH);

                    btnOutputCopy = new JButton("Copy");
                    btnOutputCopy.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            String output = "";
                            String newline = System.getProperty("line.separator");

                            // As in the hashed view, the whole range from the lowest to the
                            // highest selected index is copied.
                            int start = listPass.getMinSelectionIndex();
                            int stop = listPass.getMaxSelectionIndex();

                            if (start >= 0 && stop >= 0) {
                                for (int i = start; i <= stop; i++) {
                                    String pass = vectorPass.elementAt(i);
                                    output += pass + newline;
                                }

                                // Set string to clipboard
                                StringSelection string = new StringSelection(output);
                                Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                                systemClipboard.setContents(string, new ClipboardOwner() {
                                    @Override
                                    public void lostOwnership(Clipboard clipboard, Transferable contents) {
                                    }
                                });
                            } else {
                                showUsage(8);
                            }
                        }
                    });
                    buttons.add(btnOutputCopy);

                    btnOutputSave = new JButton("Save to file");
                    btnOutputSave.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            String output = "";
                            String newline = System.getProperty("line.separator");

                            // Build output
                            for (String s : vectorPass) {
                                // Builds the file content from every generated password, one per
                                // line with the platform separator.
                                output += s + newline;
                            }

                            // Save to file
                            JFileChooser fileChooser = new JFileChooser();
                            int returnVal = fileChooser.showSaveDialog(MainWindow.this);
                            if (returnVal == JFileChooser.APPROVE_OPTION) {
                                File f = fileChooser.getSelectedFile();
                                try {
                                    PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(f)));
                                    writer.print(output);
                                    writer.close();
                                } catch (IOException e2) {
                                    showUsage(9);
                                }
                            }
                        }
                    });
                    buttons.add(btnOutputSave);

                    // Add content of output to JScrollPane (so it can scroll if necessary)
                    JScrollPane scrollpane = new JScrollPane(content);
                    panelOutput.add(scrollpane, BorderLayout.CENTER);

                } // END of hasher or no-hasher output display design

                // Enable output tab and switch to it


                tabbedPane.setEnabledAt(panelOutputIndex, true);
                // The tab is enabled before it is selected, since a disabled tab is not meant to
                // be shown.
                tabbedPane.setSelectedIndex(panelOutputIndex);
            }
        });

    }

    // Overload of changeField that applies the rules
    private void changeField(JTextField f, JSlider s, ChangeOperator op, int amount) {
        // Passes ignoreRules as false, so calls through this overload may untick rule boxes and
        // open warning dialogs.
        changeField(f, s, op, amount, false);
    }

    /**
     * Method to update one of the JTextFields if one of the buttons are pressed (+5, -5) or
     * if a preset btn is pressed. The field should also not go beyond the allowed settings (1 and up).
     * The slider should be auto-updated if necessary.
     */
    private void changeField(JTextField f, JSlider s, ChangeOperator op, int amount, boolean ignoreRules) {
        // Reads the current field text, applies the operator, writes the result back and moves the
        // slider. For the length field it also enforces the rule limits unless told to ignore
        // them.
        int value;
        try {
            // Unparsable text falls back to that field's start value, so "-5" on an empty length
            // field gives 12 - 5 = 7.
            value = Integer.valueOf(f.getText());
        } catch (NumberFormatException e) {
            if (f == this.fieldPasswordLength) {
                value = SLIDERLENGTHINIT;
            } else {
                value = SLIDERAMOUNTINIT;
            }
        }
        // Example: a length field showing 12 with PLUS 5 becomes 17; with EXACT 35 it becomes 35
        // whatever was typed.
        if (op == ChangeOperator.PLUS) {
            value += amount;
        } else if (op == ChangeOperator.MINUS) {
            value -= amount;
        } else if (op == ChangeOperator.EXACT) {
            value = amount;
        }
        // Neither field may go below 1: 3 with MINUS 5 gives -2, stored as 1.
        if (value < 1) {
            value = 1;
        }
        // Unless the caller has raised the field's ignore flag, this setText fires the document
        // listener, which moves the slider before the lines below set it again.
        f.setText(value+"");

        // Always automatically update the slider, but not beyond the regular slider max and min values
        if (value > s.getMaximum()) {
            // Only the slider is clamped: a value of 38 leaves the field at 38 while the slider
            // shows 35.
            s.setValue(s.getMaximum());
        } else if (value < s.getMinimum()) {
            s.setValue(s.getMinimum());
        } else {
            s.setValue(value);
        }

        // If field is password length & how many required rules are checked is bigger than the length of the password
        // Do not allow generation and warn user
        if (! ignoreRules && f == fieldPasswordLength) {
            // If more "require" rules are ticked than there are characters, all three are
            // unticked, not just the surplus: length 2 with three ticked clears all three and
            // shows message 4.
            if (getHowManyReqRulesChecked() > value) {
                chbReqLowCase.setSelected(false);
                chbReqHighCase.setSelected(false);
                chbReqDigits.setSelected(false);
                showUsage(4);
            }

            // If length is 1 and CheckDistinctRows are activated
            if (value == 1 && this.chbCheckRows.isSelected()) {
                // A one-character password cannot satisfy the row-origin rule, so that rule is
                // unticked and message 7 explains why.
                chbCheckRows.setSelected(false);
                showUsage(7);
            }
        }
    }

    // Overload of changeSlider that applies the rules
    private void changeSlider(JSlider s, String amount) {
        // Used on focus loss, so rule checks run once the user leaves the field.
        changeSlider(s, amount, false);
    }

    /**
     * Method to update the slider if the value was given by the keyboard on the textfield.
     * Will not allow the slider to goo beyond the allowed limits.
     */
    private void changeSlider(JSlider s, String amount, boolean ignoreRules) {
        // Moves the slider to the typed value, clamped to its range, without touching the text.
        // For the length slider it applies the same rule limits as changeField unless told to
        // ignore them.
        int value;
        try {
            // Empty or non-numeric text falls back to the slider's start value, for example "abc"
            // in the length field puts the slider at 12.
            value = Integer.valueOf(amount);
        } catch (NumberFormatException e) {
            if (s == this.sliderPasswordLength) {
                value = SLIDERLENGTHINIT;
            } else {
                value = SLIDERAMOUNTINIT;
            }
        }

        // Always automatically update the slider, but not beyond the regular slider max and min values
        if (value > s.getMaximum()) {
            // Typed values beyond the range pin the slider at its edge: 200 in the amount field
            // shows 150.
            s.setValue(s.getMaximum());
        } else if (value < s.getMinimum()) {
            s.setValue(s.getMinimum());
        } else {
            s.setValue(value);
        }

        // If field is password length & how many required rules are checked is bigger than the length of the password
        // Do not allow generation and warn user
        if (! ignoreRules && s == this.sliderPasswordLength) {
            // Same rule enforcement as in changeField, based on the typed value before clamping.
            if (getHowManyReqRulesChecked() > value) {
                chbReqLowCase.setSelected(false);
                chbReqHighCase.setSelected(false);
                chbReqDigits.setSelected(false);
                showUsage(4);
            }

            // If length is 1 and CheckDistinctRows are activated
            if (value == 1 && this.chbCheckRows.isSelected()) {
                chbCheckRows.setSelected(false);
                showUsage(7);
            }
        }

    }

    /**
     * Simple method to display various usage warnings in terms of message dialog.
     * Messages should designed by button and checkbox listeners in this class.
     */
    private void showUsage(int num) {
        // Maps each message number to its text; a number outside 1–11 would show an empty dialog.
        String message = "";
        switch (num) {
            case 1:
                message = "You cannot require to get digits when not using the character range [0-9]!";
                break;
            case 2:
                message = "You cannot require to get low case characters when not using the character range [a-z]!";
                break;
            case 3:
                message = "You cannot require to get upper case characters when not using the character range [A-Z]!";
                break;
            case 4:
                message = "You cannot require to get upper case characters, low case characters" +
                          "\nand digits when trying to generate a password of length" +
                          "\n3 or less! Each rule requires at least one character to pass.";
                break;
            case 5:
                message = "Your chosen character set cannot generate passwords that does not only" +
                          "\noriginate from one row of the keyboard!" +
                          "\nThese are illegal examples: qwerty, 123, ghjk etc.";
                break;
            case 6:
                message = "Your chosen character set is too short!" +
                          "\nIf characters cannot appear more than once then the character set needs to be" +
                          " as long or longer than the length of passwords to generate!";
                break;
            case 7:
                message = "When characters cannot originate from only" +
                          "\none row then the password length cannot be 1 (one)!";
                break;
            case 8:
                message = "You have to at least select one password from the list, before doing this";
                break;
            case 9:
                message = "An error occurred while trying to save. Please try again.";
                break;
            case 10:
                message = "The password length and the amount of passwords must be whole numbers of 1 or more!";
                break;
            case 11:
                message = "Your chosen settings cannot generate that many different passwords!" +
                          "\nOnly the ones that could be generated are shown.";
                break;
        }
        // The dialog is modal and centred on this window, and it blocks until the user dismisses
        // it.
        JOptionPane.showMessageDialog(this, message);
    }

    /**
     * Method to return how many "required rules" are checked
     */
    private int getHowManyReqRulesChecked() {
        // Counts only the three character-class requirements, so the result is 0 to 3.
        int res = 0;
        if (chbReqLowCase.isSelected()) res++;
        if (chbReqHighCase.isSelected()) res++;
        if (chbReqDigits.isSelected()) res++;
        return res;
    }

    /**
     * Method to check for the validity of certain rule checkboxes (digits, low case etc).
     * Will not allow them to be activated if criteria are not met.
     */
    private void rulesCheck(JCheckBox ruleBox, JCheckBox rangeBox) {
        // Check to not checking the "rule" box if the range is empty
        // And inform user in dialog box
        if (ruleBox.isSelected() && ! rangeBox.isSelected()) {
            // A requirement ticked without its character range is undone at once, and the message
            // names the missing range (1 digits, 2 low case, 3 high case).
            ruleBox.setSelected(false);
            int num = 1;
            if (ruleBox == this.chbReqDigits) {
                num = 1;
            } else if (ruleBox == this.chbReqLowCase) {
                num = 2;
            } else if (ruleBox == this.chbReqHighCase) {
                num = 3;
            }
            showUsage(num);

            // If a "required ... " rule is active and changed while length is smaller than
            // the length of the rule, do not allow this rule to activate and inform user
        } else {
            try {
                // Reached when the box was unticked or its range is present; ticking a third
                // requirement with length 2 gives 3 > 2, so that box is unticked again and message
                // 4 shown.
                if (this.getHowManyReqRulesChecked() > Integer.valueOf(fieldPasswordLength.getText())) {
                    ruleBox.setSelected(false);
                    showUsage(4);
                }

                // If length is 1 and CheckDistinctRows are activated
                if (Integer.valueOf(fieldPasswordLength.getText()) == 1 && this.chbCheckRows.isSelected()) {
                    // Whenever the length field reads exactly 1, the row rule is cleared here as
                    // well, whichever requirement box triggered the check.
                    chbCheckRows.setSelected(false);
                    showUsage(7);
                }

            }
            catch (NumberFormatException e) {

            }
        }
    }
}
