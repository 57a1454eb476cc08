/*
 * Shows a dialog where the user edits the server, database name, user, password and port of a
 * database connection, then saves them both as the dbConn field and as an XML file. Construction
 * builds a null-layout panel through lazy getters and then copies dbConn into the text fields,
 * replacing the getters' default texts. Pressing save parses the fields into a new
 * DatabaseConnection, stores it, and passes it with configFile to saveXML, which builds a JDOM
 * document and pretty-prints it to the file. Callers read the result with getDbConn once the
 * dialog is hidden.
 */
package gui;

import domain.DatabaseConnection;

import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class DatabaseConnectionDialog extends JDialog{

	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	/**
	 * The leading slash makes getResource look the image up from the classpath root, not from this
	 * class's package.
	 */
	private final String iconFile = "/gui/images/ETI.png";
        /**
         * Target of every save; set by the two-argument constructor or setConfigFile, and read
         * when save is pressed.
         */
        private File configFile;
        /**
         * Arguments run server, user, password, port, database, the same order the save listener
         * uses; field initializers run before the constructor body, so initialize already sees
         * this value.
         */
        private DatabaseConnection dbConn = new DatabaseConnection("203.0.113.82", "sa", "PASSWORD_PLACEHOLDER", 1433, "ETI");

        private JLabel jLabel = null;
        private JTextField txtDBServer = null;
        private JLabel jLabel1 = null;
        private JTextField txtDBName = null;
        private JLabel jLabel2 = null;
        private JTextField txtUser = null;
        private JLabel jLabel3 = null;
        private JPasswordField txtPass = null;
        private JLabel jLabel4 = null;
        private JTextField txtPort = null;
        private JButton btnSave = null;
	
	public DatabaseConnectionDialog(Frame owner,File configFile) {
            super(owner);
            this.configFile = configFile;
            initialize();
	}

        /**
         * Leaves configFile null, so setConfigFile must be called before save; otherwise saving
         * shows the error message and the dialog stays open.
         */
        public DatabaseConnectionDialog(Frame owner) {
            super(owner);
            initialize();
	}
		
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
    	this.setSize(446, 255);
    	this.setTitle("Database Connection Setup");
    	this.setName("dbConnDialog");
    	this.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    	this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(iconFile)));
		// Must run before the copying below, since the getters reached from getJContentPane create
		// the text fields; without it txtDBServer is still null there.
		this.setContentPane(getJContentPane());		
		// The empty handler adds nothing, so closing the window follows JDialog's default close
		// operation of hiding it, with dbConn left as it was.
		this.addWindowListener(new WindowAdapter() {
            @Override
			public void windowClosing(WindowEvent e) {
			}
		});
		// Overwrites each getter's default text, so the shown values come from dbConn; the port
		// int becomes decimal text, e.g. 1433 becomes "1433".
		if (dbConn != null) {
			txtDBServer.setText(dbConn.getServer());
			txtDBName.setText(dbConn.getDatabase());
			txtUser.setText(dbConn.getUser());
			txtPass.setText(dbConn.getPass());
			txtPort.setText(
					String.valueOf(dbConn.getPort()));
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once; later calls return the same panel and do not recreate the fields.
		if(jContentPane == null) {
                    
			jLabel4 = new JLabel();
                        jLabel4.setBounds(new Rectangle(30, 175, 38, 16));
                        jLabel4.setText("Port");
                        jLabel3 = new JLabel();
                        jLabel3.setBounds(new Rectangle(30, 141, 70, 16));
                        jLabel3.setText("Password");
                        jLabel2 = new JLabel();
                        jLabel2.setBounds(new Rectangle(30, 102, 38, 16));
                        jLabel2.setText("User");
                        jLabel1 = new JLabel();
                        jLabel1.setBounds(new Rectangle(30, 62, 81, 16));
                        jLabel1.setText("DB Name");
                        jLabel = new JLabel();
                        jLabel.setBounds(new Rectangle(30, 26, 81, 16));
                        jLabel.setText("DB Server");
                        jContentPane = new JPanel();
                        // With no layout manager each component keeps only the rectangle set on it
                        // here or in its getter, so resizing the dialog does not move or stretch
                        // anything.
                        jContentPane.setLayout(null);
                        jContentPane.add(jLabel, null);
                        jContentPane.add(getTxtDBServer(), null);
                        jContentPane.add(jLabel1, null);
                        jContentPane.add(getTxtDBName(), null);
                        jContentPane.add(jLabel2, null);
                        jContentPane.add(getTxtUser(), null);
                        jContentPane.add(jLabel3, null);
                        jContentPane.add(getTxtPass(), null);
                        jContentPane.add(jLabel4, null);
                        jContentPane.add(getTxtPort(), null);
                        jContentPane.add(getBtnSave(), null);
		}
		return jContentPane;
	}

	/**
	 * Returns the connection last saved or set, or the field's initial value if neither has
	 * happened.
	 */
	public DatabaseConnection getDbConn() {
		return dbConn;
	}

	/**
	 * Only replaces the field; the text fields keep what initialize copied into them and do not
	 * change.
	 */
	public void setDbConn(DatabaseConnection dbConn) {
		this.dbConn = dbConn;
	}

        /**
         * This method initializes txtDBServer
         *
         * @return javax.swing.JTextField
         */
        private JTextField getTxtDBServer() {
                if (txtDBServer == null) {
                        txtDBServer = new JTextField();
                        txtDBServer.setBounds(new Rectangle(114, 26, 295, 20));
                        txtDBServer.setText("203.0.113.155");
                }
                return txtDBServer;
        }

        /**
         * This method initializes txtDBName
         *
         * @return javax.swing.JTextField
         */
        private JTextField getTxtDBName() {
                if (txtDBName == null) {
                        txtDBName = new JTextField();
                        txtDBName.setBounds(new Rectangle(115, 61, 293, 20));
                        txtDBName.setText("ETI");
                }
                return txtDBName;
        }

        /**
         * This method initializes txtUser
         *
         * @return javax.swing.JTextField
         */
        private JTextField getTxtUser() {
                if (txtUser == null) {
                        txtUser = new JTextField();
                        txtUser.setBounds(new Rectangle(115, 101, 122, 20));
                        txtUser.setText("sa");
                }
                return txtUser;
        }

        /**
         * This method initializes txtPass
         *
         * @return javax.swing.JPasswordField
         */
        private JPasswordField getTxtPass() {
                if (txtPass == null) {
                        txtPass = new JPasswordField();
                        txtPass.setBounds(new Rectangle(116, 141, 120, 20));
                        txtPass.setText("PASSWORD_PLACEHOLDER");
                }
                return txtPass;
        }

        /**
         * This method initializes txtPort
         *
         * @return javax.swing.JTextField
         */
        private JTextField getTxtPort() {
                if (txtPort == null) {
                        txtPort = new JTextField();
                        txtPort.setBounds(new Rectangle(120, 175, 115, 20));
                        txtPort.setText("1433");
                }
                return txtPort;
        }

        /**
         * This method initializes btnSave
         *
         * @return javax.swing.JButton
         */
        private JButton getBtnSave() {
                if (btnSave == null) {
                        btnSave = new JButton();
                        btnSave.setBounds(new Rectangle(330, 155, 73, 41));
                        btnSave.setText("save");
                        btnSave.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                // Integer.parseInt runs while the arguments are evaluated, so a
                                // port such as "14a3" or " 1433" throws NumberFormatException
                                // before setDbConn, leaving dbConn unchanged, writing nothing and
                                // keeping the dialog open.
                                DatabaseConnectionDialog.this.setDbConn(new DatabaseConnection(
                                    DatabaseConnectionDialog.this.txtDBServer.getText(),
                                    txtUser.getText(), txtPass.getText(),
                                    Integer.parseInt(DatabaseConnectionDialog.this.txtPort.getText()),
                                    txtDBName.getText()));
                                // saveXML reads the dbConn field, so setDbConn must come first or
                                // the old settings would be written.
                                // Hides rather than disposes, so getDbConn still returns the saved
                                // settings afterwards; stays open when the file cannot be written.
                                if (saveXML(dbConn,configFile))
                                    DatabaseConnectionDialog.this.setVisible(false);
                            }
                        });
                }
                return btnSave;
        }

        /**
         * The dbConn parameter shadows the field, so the passed connection is the one written. The
         * root DBConfig carries two attributes, the operating-system login from user.name and the
         * current Date.toString, followed by one child element per setting in the order server,
         * database, user, password, port.
         */
        private boolean saveXML(DatabaseConnection dbConn,File cFile){

            Element root = new Element("DBConfig");
            Document doc = new Document(root);
            // This user attribute is the operating-system account saving the file; the user child
            // element below holds the database login.
            root.setAttribute(new Attribute("user",System.getProperty("user.name")));
            root.setAttribute(new Attribute("date",(new Date()).toString()));

            Element server = new Element("server");
            root.addContent(server);
            server.addContent(dbConn.getServer());

            Element database = new Element("database");
            root.addContent(database);
            database.addContent(dbConn.getDatabase());

            Element user = new Element("user");
            root.addContent(user);
            user.addContent(dbConn.getUser());

            Element pass = new Element("password");
            root.addContent(pass);
            pass.addContent(dbConn.getPass());

            Element port = new Element("port");
            root.addContent(port);
            port.addContent(String.valueOf(dbConn.getPort()));

            // Any failure, including a null file, is printed and shown, and false is returned.
            try {
                XMLOutputter out  = new XMLOutputter(Format.getPrettyFormat());
                // FileOutputStream creates the file or truncates an existing one; a missing parent
                // directory makes it throw, which is handled below.
                FileOutputStream file = new FileOutputStream(cFile);
                out.output(doc, file);
                file.flush();
                file.close();
                // Reached only when output, flush and close all succeed, which is what lets the
                // save listener hide the dialog.
                return true;
            }
            catch (Exception ex) {
                ex.printStackTrace();
                // The message always names DBConfig.xml, whatever file cFile points to; passing
                // this centres it over the dialog.
                JOptionPane.showMessageDialog(this, "DBConfig.xml cannot be saved!", "Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

    public File getConfigFile() {
        return configFile;
    }

    /**
     * Takes effect on the next save, since the listener reads configFile at click time.
     */
    public void setConfigFile(File configFile) {
        this.configFile = configFile;
    }

}
