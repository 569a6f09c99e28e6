/*
 * Builds a Swing window that collects password settings and shows generated passwords in an HTML
 * table. The constructor creates every widget, lays the widgets out in panels, then sets their
 * defaults and attaches listeners. The listeners share the static widget fields. They keep each
 * "require" rule in step with its character range and with the length slider, and they switch the
 * preset to Custom when a range is toggled by hand. The Generate button reads the widgets into a
 * fresh PasswordGenerator, rejects settings that cannot work, and draws distinct passwords. It can
 * add a hash of each one before rendering the table.
 */
package com.renvaren.apg.domain;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class APGGui extends JFrame
{
   /**
    * The length slider runs from 1 to 35 and starts at 12, the same length the Hard preset sets,
    * and Hard is the preset selected at start.
    */
   private static final int SLIDERLENGTHMIN = 1;
   private static final int SLIDERLENGTHMAX = 35;
   private static final int SLIDERLENGTHINIT = 12;
   
   /**
    * The amount slider runs from 1 to 150 and starts at one password per click.
    */
   private static final int SLIDERAMOUNTMIN = 1;
   private static final int SLIDERAMOUNTMAX = 150;
   private static final int SLIDERAMOUNTINIT = 1;
   
   private static final String LOGO = "bin/com/renvaren/apg/gfx/logo_web.png";
    
   public static void main(String[] args)
   {
      // Swing components should be created on the event dispatch thread, so construction is queued
      // there instead of running on the main thread.
      SwingUtilities.invokeLater(
         new Runnable()
         {
           @Override
				public void run()
           {
              new APGGui();
           }
         });
    }
  
    /**
     * The order matters: buildRelations and setProperties use the fields that initObjects fills,
     * so running them earlier would throw NullPointerException.
     */
    public APGGui()
    {
    	this.initObjects();
    	this.buildRelations();
    	this.setProperties();
    }
    
    /**
     * Creates every widget and stores it in the static fields that the layout code, the listeners
     * and the Generate handler all read; nothing is shown or wired yet.
     */
    private void initObjects()
    {
    	sPswLen = new JSlider(JSlider.HORIZONTAL, SLIDERLENGTHMIN, SLIDERLENGTHMAX, SLIDERLENGTHINIT);
    	lblPswLen = new JLabel("Length of password (" + SLIDERLENGTHINIT + "):");
   	sPswAmount = new JSlider(JSlider.HORIZONTAL, SLIDERAMOUNTMIN, SLIDERAMOUNTMAX, SLIDERAMOUNTINIT);
    	lblPswAmount = new JLabel("Amount of passwords (" + SLIDERAMOUNTINIT + "):");
    	txtExtraEntropy = new JTextField(10);
    	lblExtraEntropy = new JLabel("Custom chars:");
    	chbNoAnnoying = new JCheckBox("No annoying chars (i,I,o,O,l,L,1)");
    	chbReqLowCase = new JCheckBox("Require low-case chars");
    	chbReqHighCase = new JCheckBox("Require high-case chars");
    	chbReqDigits = new JCheckBox("Require digits");
    	chbCheckRows = new JCheckBox("Chars can't come from only one row");
    	chbCharAppearance = new JCheckBox("Chars can only appear once");
      chbCharSetZeroToNine = new JCheckBox("[0-9]");
      chbCharSetaToz = new JCheckBox("[a-z]");
      chbCharSetAToZ = new JCheckBox("[A-Z]");
      chbCharSetExotic = new JCheckBox("Exotic chars (not shown)");
      chbCharSetNormalSymbols = new JCheckBox("[.,-_)!?@(/&#]");
      chbCharSetExoticSymbols = new JCheckBox("Exotic symbols (not shown) ");
    	txtGenField = new JEditorPane();
    	scrollPane = new JScrollPane(this.txtGenField);
    	rbtnPresetMedium = new JRadioButton("Medium");
    	rbtnPresetHard = new JRadioButton("Hard", true);
    	rbtnPresetParanoid = new JRadioButton("Paranoid");
    	rbtnPresetCustom = new JRadioButton("Custom");
    	presetBtnGroup = new ButtonGroup();
    	chbUseHash = new JCheckBox("Use one?");
    	rbtnHashMD5 = new JRadioButton("MD5");
    	rbtnHashSHA1 = new JRadioButton("SHA1");
    	rbtnHashSHA256 = new JRadioButton("SHA256");
    	rbtnHashSHA512 = new JRadioButton("SHA512");
    	hashGroup = new ButtonGroup();
    	presetPanel = new JPanel(new GridLayout(0,1));
    	rulesPanel = new JPanel(new GridLayout(0,1));
    	charSetPanel = new JPanel(new GridLayout(0,1));
    	pswPanel = new JPanel(new GridLayout(0,1));
    	hashPanel = new JPanel(new GridLayout(0,1));
    	btnGenerate = new JButton("Generate");
    	imageLabel = new JLabel(imageIcon);
    }
    
    /**
     * Puts each set of radio buttons into a ButtonGroup so only one per group can be selected,
     * nests the widgets in titled grid panels, then stacks those panels into rows.
     */
    private void buildRelations()
    {
    	
    	// Logic involved with which is in which group...etc
    	
    	// Preset level group
         presetBtnGroup.add(rbtnPresetMedium);
         presetBtnGroup.add(rbtnPresetHard);
         presetBtnGroup.add(rbtnPresetParanoid);
         presetBtnGroup.add(rbtnPresetCustom);
  
         // Hash group
         hashGroup.add(rbtnHashMD5);
         hashGroup.add(rbtnHashSHA1);
         hashGroup.add(rbtnHashSHA256);
         hashGroup.add(rbtnHashSHA512);
         
         // Buttons in panels
         presetPanel.add(rbtnPresetMedium);
         presetPanel.add(rbtnPresetHard);
         presetPanel.add(rbtnPresetParanoid);
         presetPanel.add(rbtnPresetCustom);
         // BoxLayout honours maximum sizes, so these caps stop each grid panel from stretching to
         // fill the whole row.
         presetPanel.setMaximumSize(new Dimension(160, 120));
         
         charSetPanel.add(chbCharSetZeroToNine);    	
         charSetPanel.add(chbCharSetaToz);
         charSetPanel.add(chbCharSetAToZ);
         charSetPanel.add(chbCharSetExotic);
         charSetPanel.add(chbCharSetNormalSymbols);
         charSetPanel.add(chbCharSetExoticSymbols);
         charSetPanel.add(lblExtraEntropy);
         charSetPanel.add(txtExtraEntropy);
         charSetPanel.setMaximumSize(new Dimension( 170, 180 ));
         
         rulesPanel.add(chbNoAnnoying);
         rulesPanel.add(chbReqLowCase);
         rulesPanel.add(chbReqHighCase);
         rulesPanel.add(chbReqDigits);
         rulesPanel.add(chbCheckRows);
         rulesPanel.add(chbCharAppearance);
         rulesPanel.setMaximumSize(new Dimension(288, 180));
         
         pswPanel.add(lblPswLen);
         pswPanel.add(sPswLen);
         pswPanel.add(lblPswAmount);
         pswPanel.add(sPswAmount);
         pswPanel.setMaximumSize(new Dimension(220, 100));
         
         hashPanel.add(chbUseHash);
         hashPanel.add(rbtnHashMD5);
         hashPanel.add(rbtnHashSHA1);
         hashPanel.add(rbtnHashSHA256);
         hashPanel.add(rbtnHashSHA512);
         hashPanel.setMaximumSize(new Dimension(140, 120));
         
       // Groups and buttons are added to panels, we're down on "card"-level
         
         JPanel panel1 = new JPanel();
         panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
         panel1.add(pswPanel);
         panel1.add(presetPanel);
         panel1.add(hashPanel);
         
         JPanel panel2 = new JPanel();
         panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
         panel2.add(charSetPanel);        
         panel2.add(rulesPanel);
         
         JPanel panel3 = new JPanel();
         panel3.setLayout(new BoxLayout(panel3, BoxLayout.X_AXIS));
         panel3.add(scrollPane);
         
         JPanel panel4 = new JPanel();
         panel4.setLayout(new BoxLayout(panel4, BoxLayout.X_AXIS));
         panel4.add(btnGenerate);
         
         JPanel mainPanel = new JPanel();
         // The four rows are stacked top to bottom: settings and presets, character sets and
         // rules, the output pane, and the Generate button.
         mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
         mainPanel.add(panel1);
         mainPanel.add(panel2);
         mainPanel.add(panel3);
         mainPanel.add(panel4);
         
         // A JFrame content pane uses BorderLayout, so the image label sits at the bottom and the
         // main panel takes the remaining space.
         Container contentPane = getContentPane();
         contentPane.add(imageLabel, BorderLayout.SOUTH);
         contentPane.add(mainPanel, BorderLayout.CENTER);
         
         // pack sizes the frame to its preferred size, but setProperties later replaces that with
         // a fixed 500 by 700.
         pack();
    }
    
    /**
     * Counts how many of the three "require" boxes (low case, high case, digits) are ticked, from
     * 0 to 3; each one needs at least one character of the password.
     */
    private int getHowManyReqRulesChecked()
    {
      int res = 0;
      if (chbReqLowCase.isSelected())
         res++;
      if (chbReqHighCase.isSelected())
         res++;
      if (chbReqDigits.isSelected())
         res++;
      return res;
    }
    
    /**
     * Runs after the user clicks one of the three require boxes. If the box is now ticked but its
     * matching character range is not, the box is unticked again and the message for that pair is
     * shown. Otherwise, if more rules are required than the password length allows, the clicked
     * box is unticked. For example, at length 2 with digits and low case already ticked, ticking
     * high case gives 3 > 2, so high case is unticked and message 4 appears.
     */
    private void rulesCheck(JCheckBox ruleBox, JCheckBox rangeBox)
    {
       if (ruleBox.isSelected() && !rangeBox.isSelected())
       {
          ruleBox.setSelected(false);
          // Picks the showUsage message for the box that was clicked: 1 for digits, 2 for low
          // case, 3 for high case.
          int num = 1;
          if (ruleBox == chbReqDigits)
             num = 1;
          else if (ruleBox == chbReqLowCase)
             num = 2;
          else if (ruleBox == chbReqHighCase)
             num = 3;
          this.showUsage(num);
          
       }
       else if ( getHowManyReqRulesChecked() > sPswLen.getValue() )
       {
    	      ruleBox.setSelected(false);
    	      this.showUsage(4);
       }
    }
   
   /**
    * Sets frame properties, applies the default settings, and attaches every listener. The
    * defaults match the Hard preset, with all three require rules, the no-annoying rule and the
    * row rule also ticked.
    */
   private void setProperties()
   {
      setTitle("Renvaren Password Generator"); 
      setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      setSize(500, 700);
      setVisible(true);
      txtGenField.setEditable(false);
      // The output is rendered as HTML so the generated table and font tags display, and it is
      // read-only so the user cannot edit the results.
      txtGenField.setContentType("text/html");
                       
      // Set the defaults:    
      this.chbUseHash.setSelected(false);
      // MD5 is preselected, and a ButtonGroup cannot be cleared by clicking, so one algorithm is
      // always selected once hashing is turned on.
      this.rbtnHashMD5.setSelected(true);
      this.rbtnHashMD5.setEnabled(false);
      this.rbtnHashSHA1.setEnabled(false);
      this.rbtnHashSHA256.setEnabled(false);
      this.rbtnHashSHA512.setEnabled(false);
      
      this.chbCharSetZeroToNine.setSelected(true);
      this.chbCharSetaToz.setSelected(true);
      this.chbCharSetAToZ.setSelected(true);
      this.chbCharSetNormalSymbols.setSelected(false);
      this.chbCharSetExoticSymbols.setSelected(false);
      this.chbCharSetExotic.setSelected(false);
      
      this.chbReqDigits.setSelected(true);
      this.chbReqLowCase.setSelected(true);
      this.chbReqHighCase.setSelected(true);
      
      this.chbNoAnnoying.setSelected(true);
      this.chbCheckRows.setSelected(true);
      
      // Listen to the password length slider and update the password length field when it is changed
      this.sPswLen.addChangeListener(new ChangeListener()
      {
         @Override
			public void stateChanged(ChangeEvent event)
			{
            // Also fires when a preset calls setValue. If the new length is below the number of
            // required rules, all three require boxes are cleared, not just one. For example,
            // moving from 12 to 2 with all three ticked clears every box.
            lblPswLen.setText("Length of password (" + sPswLen.getValue() + "):");
            if ( getHowManyReqRulesChecked() > sPswLen.getValue() )
            {
               chbReqLowCase.setSelected(false);
               chbReqHighCase.setSelected(false);
               chbReqDigits.setSelected(false);
               showUsage(4);
            }    
            // At length 1 the row rule cannot be met, so the row rule is unticked and message 7
            // explains why.
            if (sPswLen.getValue() == 1 && chbCheckRows.isSelected() )
            {
               chbCheckRows.setSelected(false);
               showUsage(7);
            }       
			}
      });
      
      // Listen to the password amount slider and update the amount field when it is changed
      this.sPswAmount.addChangeListener(new ChangeListener()
      {
         @Override
			public void stateChanged(ChangeEvent event)
			{
            // Only the label changes here; the amount is read from the slider when Generate is
            // clicked.
            lblPswAmount.setText("Amount of passwords (" + sPswAmount.getValue() + "):");            
			}
      });        
      
      // Set borders for panels
      presetPanel.setBorder(BorderFactory.createCompoundBorder(
               BorderFactory.createTitledBorder("Presets:"), 
               BorderFactory.createEmptyBorder(5,5,5,5)));
      
      rulesPanel.setBorder(BorderFactory.createCompoundBorder(
               BorderFactory.createTitledBorder("Rules to apply:"), 
               BorderFactory.createEmptyBorder(5,5,5,5)));
      
      charSetPanel.setBorder(BorderFactory.createCompoundBorder(
               BorderFactory.createTitledBorder("Character sets to use:"), 
               BorderFactory.createEmptyBorder(5,5,5,5)));
      
      hashPanel.setBorder(BorderFactory.createCompoundBorder(
               BorderFactory.createTitledBorder("Hash algorithms:"), 
               BorderFactory.createEmptyBorder(5,5,5,5)));
      
      // The hash algorithm buttons are enabled only while "Use one?" is ticked; the selected
      // algorithm is kept while they are disabled.
      chbUseHash.addActionListener(new ActionListener() {
	         @Override
				public void actionPerformed(ActionEvent event)
				{
	        	 JCheckBox box = (JCheckBox)event.getSource();
	        	 if (box.isSelected())
	        	 {
           	       rbtnHashMD5.setEnabled(true);
           	       rbtnHashSHA1.setEnabled(true);
           	       rbtnHashSHA256.setEnabled(true);
           	       rbtnHashSHA512.setEnabled(true);
	        	 }
	        	 else
	        	 {
	        	    rbtnHashMD5.setEnabled(false);
	        	    rbtnHashSHA1.setEnabled(false);
	        	    rbtnHashSHA256.setEnabled(false);
	        	    rbtnHashSHA512.setEnabled(false); 
	        	 }
	        }
	      }); // end chbUseHash.addActionListener
      
      chbCharSetZeroToNine.addActionListener(new ActionListener() {
      @Override
		public void actionPerformed(ActionEvent event)
		{
      	 JCheckBox box = (JCheckBox)event.getSource();
      	 
      	 // A range clicked by hand means the settings no longer match a preset. setSelected does
      	 // not fire action events, so this does not trigger the Custom button's listeners.
      	 rbtnPresetCustom.setSelected(true);
       	 // Unticking the digit range also unticks "require digits", because a required class with
       	 // no characters available could never be met; the other two ranges do the same for their
       	 // rules.
       	 if (!box.isSelected())
       	    chbReqDigits.setSelected(false);
      	 
      }
   }); // end chbCharSetZeroToNine.addActionListener
      
      chbCharSetaToz.addActionListener(new ActionListener() {
         @Override
   			public void actionPerformed(ActionEvent event)
   			{
            	 JCheckBox box = (JCheckBox)event.getSource();
            	 
            	 rbtnPresetCustom.setSelected(true);
             	 if (!box.isSelected())
             	    chbReqLowCase.setSelected(false);

         }
      }); // end chbCharSetaToz.addActionListener
      
      chbCharSetAToZ.addActionListener(new ActionListener() {
         @Override
   			public void actionPerformed(ActionEvent event)
   			{
         	   JCheckBox box = (JCheckBox)event.getSource();
         	   
         	   rbtnPresetCustom.setSelected(true);
          	   if (!box.isSelected())
          	      chbReqHighCase.setSelected(false);

         }
      }); // end chbCharSetAToZ.addActionListener
      
      // These three sets have no matching require rule, so clicking one only switches the preset
      // to Custom.
      chbCharSetExoticSymbols.addActionListener(new ActionListener() {
         @Override
			public void actionPerformed(ActionEvent event)
				{
            	   rbtnPresetCustom.setSelected(true);
         	}
         }); // end chbCharSetExoticSymbols.addActionListener
      
      chbCharSetExotic.addActionListener(new ActionListener() {
         @Override
			public void actionPerformed(ActionEvent event)
				{
            	   rbtnPresetCustom.setSelected(true);
         	}
         }); // end chbCharSetExotic.addActionListener
      
      chbCharSetNormalSymbols.addActionListener(new ActionListener() {
         @Override
			public void actionPerformed(ActionEvent event)
				{
            	   
         	   rbtnPresetCustom.setSelected(true);
         	}
         }); // end chbCharSetNormalSymbols.addActionListener
      
      chbReqDigits.addActionListener(new ActionListener() {
		         @Override
					public void actionPerformed(ActionEvent event)
					{
		        	 rulesCheck(chbReqDigits, chbCharSetZeroToNine);
		         }
		      }); // end chbReqDigits.addActionListener
      
      chbReqLowCase.addActionListener(new ActionListener() {
         @Override
			public void actionPerformed(ActionEvent event)
			{
        	 rulesCheck(chbReqLowCase, chbCharSetaToz);
         }
      }); // end chbReqLowCase.addActionListener
      
      chbReqHighCase.addActionListener(new ActionListener() {
         @Override
			public void actionPerformed(ActionEvent event)
			{
        	 rulesCheck(chbReqHighCase, chbCharSetAToZ);
         }
      }); // end chbReqHighCase.addActionListener
      
      rbtnPresetMedium.addActionListener(new ActionListener()
		{
      	@Override
			public void actionPerformed(ActionEvent event)
			{
            // Presets change the boxes with setSelected, which fires no action events, so the
            // range listeners above do not switch the preset back to Custom. Medium drops digits
            // and also unticks "require digits" to keep that pairing valid.
            chbCharSetZeroToNine.setSelected(false);
            chbCharSetaToz.setSelected(true);
            chbCharSetAToZ.setSelected(true);
            chbCharSetNormalSymbols.setSelected(false);
            chbCharSetExoticSymbols.setSelected(false);
            chbCharSetExotic.setSelected(false);
            
            chbReqDigits.setSelected(false);
            
            // setValue triggers the length listener, which updates the label and rechecks the rule
            // count against the new length.
            sPswLen.setValue(8);
         }
      });
   
      rbtnPresetHard.addActionListener(new ActionListener()
      {
         @Override
			public void actionPerformed(ActionEvent event)
         {
            // Hard turns the three basic ranges back on but leaves the require boxes as they are.
            chbCharSetZeroToNine.setSelected(true);
            chbCharSetaToz.setSelected(true);
            chbCharSetAToZ.setSelected(true);
            chbCharSetNormalSymbols.setSelected(false);
            chbCharSetExoticSymbols.setSelected(false);
            chbCharSetExotic.setSelected(false);
            sPswLen.setValue(12);
			}
      });
      
      rbtnPresetParanoid.addActionListener(new ActionListener()
		{
        @Override
			public void actionPerformed(ActionEvent event)
			{
        	   // Paranoid turns on all six character sets and sets length 25.
        	   chbCharSetZeroToNine.setSelected(true);
        	   chbCharSetaToz.setSelected(true);
        	   chbCharSetAToZ.setSelected(true);
        	   chbCharSetNormalSymbols.setSelected(true);
        	   chbCharSetExoticSymbols.setSelected(true);
        	   chbCharSetExotic.setSelected(true);
        	   sPswLen.setValue(25);
         }
      });
      
      this.btnGenerate.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent event)
         {
       	  	// A new generator and hasher are made on every click, so rules added on one click do
       	  	// not carry over to the next.
       	  	PasswordGenerator gen = new PasswordGeneratorImpl();
      		Hasher hasher = new HasherImpl();
       	  
       	  	// collect values
       	  	int pswLen = sPswLen.getValue();
       	  	int pswAmount = sPswAmount.getValue();
             String charSet = "";
             // The generator's own character set is read before any change, so it can be restored
             // if the user selects nothing.
             String oldCharSet = gen.getCharacterSet();
             
             // Each ticked rule box adds one rule object to the generator.
             if (chbNoAnnoying.isSelected())
                gen.addRule( new NoAnnoyingCharsRule() );
               
             if (chbReqLowCase.isSelected())
                gen.addRule( new HasLowCaseCharsRule() );
              
             if (chbReqHighCase.isSelected())
                gen.addRule( new HasHighCaseCharsRule() );
              
             if (chbReqDigits.isSelected())
                gen.addRule( new HasNumbersRule() );
             
             if (chbCheckRows.isSelected())
                gen.addRule( new CheckRowOriginRule() );
             
             if (chbCharAppearance.isSelected())
                gen.addRule( new SingleAppearanceCharRule() );
             
             // Builds the character set by joining the selected ranges in a fixed order, from
             // digits through exotic symbols.
             if (chbCharSetZeroToNine.isSelected())
                charSet += PasswordGeneratorImpl.Zero_Through_Nine_SET;
             
             if (chbCharSetaToz.isSelected())
                charSet += PasswordGeneratorImpl.a_Through_z_SET;
             
             if (chbCharSetAToZ.isSelected())
                charSet += PasswordGeneratorImpl.A_Through_Z_SET;
             
             if (chbCharSetExotic.isSelected())
                charSet += PasswordGeneratorImpl.Exotic_Characters_SET;
             
             if (chbCharSetNormalSymbols.isSelected())
                charSet += PasswordGeneratorImpl.Normal_Symbols_SET;
             
             if (chbCharSetExoticSymbols.isSelected())
                charSet += PasswordGeneratorImpl.Exotic_Symbols_SET;
             
             // The custom text is appended as typed, so a character already in a chosen range is
             // added a second time and counts twice in the length checks below.
             String customChar = txtExtraEntropy.getText();
             charSet += customChar;
             
             // With no range ticked and an empty custom field, the generator keeps the set it
             // started with instead of getting an empty one.
             if(charSet.equals(""))
                gen.setCharacterSet(oldCharSet);
             else
                gen.setCharacterSet(charSet);
             
             // Checking if input can generated a password that does not only originate from one row
             if (chbCheckRows.isSelected())
             {
		           // A separate row rule is run on the whole character set before anything is
		           // generated; if the set fails, message 5 is shown and no passwords are made.
		           Rule r = new CheckRowOriginRule();
		           if ( ! r.isValid( gen.getCharacterSet() ))
		           {
		              showUsage(5);
		              return;
		           }
		      }
             
             // Checking, when chars may only appear once, whether the set is big enough for the password length
             if (chbCharAppearance.isSelected() && gen.getCharacterSet().length() < pswLen)
             {
                // Without repeats a password needs at least as many characters in the set as its
                // length. For example, the 10-character digit set with length 12 fails here.
                showUsage(6);
                return;
             }
             
             boolean useHashes = false;
       		HashAlg alg = null;
       	  
       		// alg is set only when hashing is on, and useHashes guards every later use of it.
       		if (chbUseHash.isSelected())
       		{
       			useHashes = true;
       			if (rbtnHashMD5.isSelected())
       				alg = HashAlg.MD5;
       			else if (rbtnHashSHA1.isSelected())
       				alg = HashAlg.SHA1;
       			else if (rbtnHashSHA256.isSelected())
       				alg = HashAlg.SHA256;
       			else if (rbtnHashSHA512.isSelected())
       				alg = HashAlg.SHA512;
       		}
       		
             // The list holds every password accepted on this click, so each new draw can be
             // checked against it for duplicates.
             ArrayList<String> list = new ArrayList<String>();
          	
          	int charSetSize = gen.getCharacterSet().length();
          	// The strength estimate depends only on the length and the size of the set; the rules
          	// do not affect it.
          	double entropyBits = gen.checkStrength(pswLen, charSetSize);
          	
          	// Preparing output
       		String text = "<font size=3 face=verdana>Generating " + pswAmount + " password(s) of length " + pswLen + ":<br>";
       		// The cast drops the fraction, so 71.4 bits is shown as 71.
       		text += "Password strength: " + (int)entropyBits + " bits<br>";
       		text += "Level og protection: " + gen.strengthDescription(entropyBits) + "<br>";
       		text += "<table border=1 cellpadding=2 cellspacing=0><th>Password</th>"; // form table
       		// The hash column header names the chosen algorithm.
       		if (useHashes) // if using hashes, use another column in table.
       			text += "<th>" + alg + " Hash</th>";
       		
       		// generating the passwords within this loop
       		for (int k = 0; k < pswAmount; ++k)
       		{
       			text += "<tr><td><font size=3 face=verdana>";
    				String psw = "";
    				int tries = 0; // giving up when no new password comes in twenty times as many draws as there are passwords found
    				// Redraws while the password is already in the list. With 3 passwords found,
    				// the limit is 20 × 4 = 80 draws; the first password always takes a single
    				// draw because the list is empty.
    				do {
    					psw = gen.generate(pswLen);
         			// making sure there are no duplicates in the list of generated passwords
    				} while (list.contains(psw) && ++tries < 20 * (list.size() + 1));
    				// A duplicate left after the limit means the settings cannot give more
    				// distinct passwords. The user is told, and the loop ends early.
    				if (list.contains(psw))
    				{
    					showUsage(8);
    					// Cuts off the row opened for this failed password, so the table ends
    					// cleanly after the last good row.
    					text = text.substring(0, text.lastIndexOf("<tr>"));
    					break;
    				}

    				// Only distinct passwords are added, so every row in the table is different.
    				list.add(psw);
    				// output
    				text += escapeHtml(psw)+"</font></td>";
       			
    				if (useHashes) // adding hashes if selected
       			{
       				// The hash is computed from the plain password, not from its escaped form.
       				text += "<td><font size=3 face=verdana>" + hasher.genHexStringHash(psw, alg) + "</font></td>";
       			}
    				text += "</tr>"; // continue print
       		}
       		// Runs after a normal finish and after an early break, so the table is always closed.
       		text += "</table></font>"; // complete table

       		// Replaces any output from an earlier click.
       		txtGenField.setText(text);
         } 
      });
   }
   
    // Escapes characters that would otherwise be read as HTML markup
    private static String escapeHtml(String s)
    {
       // The ampersand must be replaced first; otherwise the ampersands in "&lt;" and "&gt;" would
       // be escaped again and show up as literal text.
       return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
   
    /**
     * Maps a message number to its dialog text; the dialog is modal, so the calling listener waits
     * until it is closed.
     */
    private void showUsage(int num)
    {
    	String message = "";
    	switch(num)
    	{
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
    		message = "You cannot require to get upper case characters, low case characters\nand digits when trying to generate a password of length\n3 or less! Each rule requires at least one character to pass.";
    		break;
    	case 5:
    		message = "Your chosen character set cannot generate passwords that does not only\noriginate from one row of the keyboard!\n" + 
    				"These are illegal examples: qwerty, 123, ghjk etc.";
    		break;
    	case 6:
    		message = "Your chosen character set is too short!\nIf characters cannot appear more than once then the character set needs to be as long or longer than the length of passwords to generate!";
    		break;
    	case 7:
    		message = "When characters cannot originate from only\none row then the password length cannot be 1 (one)!";
    		break;
    	case 8:
    		message = "Your chosen settings cannot generate that many different passwords!\nOnly the ones that could be generated are shown.";
    		break;
    	default:
    	}
    	// A number outside 1 to 8 falls to the default case and shows an empty dialog.
    	JOptionPane.showMessageDialog(this, message);
    }
        
   // Attribute Declarations
    
   // Password config panels
   private static JSlider sPswLen;
   /**
    * All widget fields are static, so every APGGui instance shares them, and each constructor call
    * replaces the widgets the previous one stored.
    */
   private static JLabel  lblPswLen;
   private static JSlider sPswAmount;
   private static JLabel  lblPswAmount;
   private static JTextField txtExtraEntropy;
   private static JLabel lblExtraEntropy;
   
   // Rules CheckBoxes
   private static JCheckBox chbNoAnnoying;
   private static JCheckBox chbReqLowCase;
   private static JCheckBox chbReqHighCase;
   private static JCheckBox chbReqDigits;
   private static JCheckBox chbCheckRows;
   private static JCheckBox chbCharAppearance;
   
   // Character set CheckBoxes
   private static JCheckBox chbCharSetZeroToNine;
   private static JCheckBox chbCharSetaToz;
   private static JCheckBox chbCharSetAToZ;
   private static JCheckBox chbCharSetExotic;
   private static JCheckBox chbCharSetNormalSymbols;
   private static JCheckBox chbCharSetExoticSymbols;
   
   // Generation field
   private static JEditorPane txtGenField;
   /**
    * The scroll pane wraps the output pane, so long tables of up to 150 rows can be scrolled.
    */
   private static JScrollPane scrollPane;
   
   // Easy configuration presets
   private static JRadioButton rbtnPresetMedium;
   private static JRadioButton rbtnPresetHard;
   private static JRadioButton rbtnPresetParanoid;
   private static JRadioButton rbtnPresetCustom;
   /**
    * Groups the four presets so selecting one, including the Custom selection made by the range
    * listeners, deselects the others.
    */
   private static ButtonGroup presetBtnGroup;
  
   // Hash
   private static JCheckBox chbUseHash;
   private static JRadioButton rbtnHashMD5;
   private static JRadioButton rbtnHashSHA1;
   private static JRadioButton rbtnHashSHA256;
   private static JRadioButton rbtnHashSHA512;
   /**
    * Groups the hash buttons so exactly one algorithm is chosen.
    */
   private static ButtonGroup hashGroup;
  
   // Panels
   private static JPanel presetPanel;
   private static JPanel charSetPanel;
   private static JPanel rulesPanel;
   private static JPanel pswPanel;
   private static JPanel hashPanel;
   
   // buttons
   private static JButton btnGenerate;
   
   // Image
   private static JLabel  imageLabel;
   private static ImageIcon imageIcon;
}
