/*
 * Shows a fixed palette of 40 colours as an 8-by-5 grid and lets the user pick one by clicking,
 * keeping both the starting colour and the current pick. A click is mapped to a cell through
 * getColorForLocation, stored as colorSeleccionado, and followed by a repaint of a separate
 * preview panel. That preview is an inner-class instance that paints the starting colour in its
 * left half and the pick in its right half. paintComponent and getColorForLocation share the same
 * cell arithmetic from numSwatches and gap, so drawing and hit-testing stay aligned. Tooltips name
 * each colour through keys in a resource bundle.
 */
package renraLia.vistas;

import renraLia.peldetro.RenraLiaBundle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class RennevanSwatchPanel extends javax.swing.JPanel {

    /**
     * The named colours feed both the colors array and the tooltip chain. Their order in the array
     * fixes their place in the grid.
     */
    private Color negro = Color.BLACK;
    private Color marron = new Color(153, 51, 0);
    private Color verdeOliva = new Color(51, 51, 0);
    private Color verdeOscuro = new Color(0, 51, 0);
    private Color verdeAzuladoOscuro = new Color(0, 51, 102);
    private Color azulOscuro = new Color(0, 0, 128);
    private Color anil = new Color(51, 51, 153);
    private Color gris80 = new Color(51, 51, 51);
    private Color rojoOscuro = new Color(128, 0, 0);
    private Color naranja = new Color(255, 102, 0);
    private Color amarilloOscuro = new Color(128, 128, 0);
    private Color verde = new Color(0, 128, 0);
    private Color verdeAzulado = new Color(0, 128, 128);
    private Color azul = new Color(0, 0, 255);
    private Color azulGrisaceo = new Color(102, 102, 153);
    private Color gris50 = new Color(128, 128, 128);
    private Color rojo = new Color(255, 0, 0);
    private Color naranjaClaro = new Color(255, 153, 0);
    private Color verdeLima = new Color(153, 204, 0);
    private Color verdeMar = new Color(51, 153, 102);
    private Color aguaMarina = new Color(51, 204, 204);
    private Color azulClaro = new Color(51, 102, 255);
    private Color violeta = new Color(128, 0, 128);
    private Color gris40 = new Color(153, 153, 153);
    private Color fucsia = new Color(255, 0, 255);
    private Color dorado = new Color(255, 204, 0);
    private Color amarillo = new Color(255, 255, 0);
    private Color verdeVivo = new Color(0, 255, 0);
    private Color turquesa = new Color(0, 255, 255);
    private Color azulCielo = new Color(0, 204, 255);
    private Color purpura = new Color(153, 51, 102);
    private Color gris25 = new Color(192, 192, 192);
    private Color rosaClaro = new Color(255, 153, 204);
    private Color pardo = new Color(255, 204, 153);
    private Color amarilloClaro = new Color(255, 255, 153);
    private Color verdeClaro = new Color(204, 255, 204);
    private Color turquesaClaro = new Color(204, 255, 255);
    private Color azulPalido = new Color(153, 204, 255);
    private Color malva = new Color(204, 153, 255);
    private Color blanco = new Color(255, 255, 255);
    /**
     * Loaded once when the class is initialised and shared by every instance and by the inner
     * preview panel.
     */
    public static ResourceBundle bundle = RenraLiaBundle.getBundle();
    
    
    /**
     * Field initialisers run in textual order, so all 40 colour fields are already set when this
     * array is built. It lists them row by row, eight per row, to match numSwatches.
     */
    private Color[] colors = {negro, marron, verdeOliva, verdeOscuro,
      verdeAzuladoOscuro, azulOscuro, anil, gris80, rojoOscuro, naranja,
      amarilloOscuro, verde, verdeAzulado, azul, azulGrisaceo, gris50, rojo,
      naranjaClaro, verdeLima, verdeMar, aguaMarina, azulClaro, violeta,
      gris40, fucsia, dorado, amarillo, verdeVivo, turquesa, azulCielo,
      purpura, gris25, rosaClaro, pardo, amarilloClaro, verdeClaro,
      turquesaClaro, azulPalido, malva, blanco};
    
    /**
     * Inner-class instance, so when painting it reads colorInicial and colorSeleccionado from this
     * outer panel. Callers place it through getRennevanPanelSeleccionado.
     */
    private JPanel rennevanPanelSeleccionado = new RennevanPanelSeleccionado();

    
    public RennevanSwatchPanel(Color colorInicial) {
        // Both colours start equal, so the preview shows one colour across both halves until the
        // first click.
        this.colorSeleccionado = colorInicial;
        this.colorInicial = colorInicial;
        // A non-null tooltip text registers the panel with the ToolTipManager. The manager then
        // asks getToolTipText(MouseEvent) for each position, so the text changes per swatch.
        setToolTipText("");
        setOpaque(true);
        setBackground(java.awt.Color.white);
        // Together with isFocusable returning false, this keeps a click on a swatch from taking
        // keyboard focus from other components.
        setRequestFocusEnabled(false);
        // With no popup menu of its own, the panel shows its parent's popup menu.
        setInheritsPopupMenu(true);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
              // Only the preview is repainted, because the grid itself draws nothing that depends
              // on the current selection.
              colorSeleccionado = getColorForLocation(evt.getX(), evt.getY());
              rennevanPanelSeleccionado.repaint();
            }       
        });
    }
    
    
    public boolean isFocusable() {
        return false;
    }
    private Color colorInicial;

    public Color getColorInicial() {
        return colorInicial;
    }
    
    private Color colorSeleccionado;

    public Color getColorSeleccionado() {
        return colorSeleccionado;
    }

    public JPanel getRennevanPanelSeleccionado() {
        return rennevanPanelSeleccionado;
    }

    private class RennevanPanelSeleccionado extends JPanel {
        public RennevanPanelSeleccionado() {
            setToolTipText("");
        }
        
        public void paintComponent(Graphics g) {
          super.paintComponent(g);
          // Starting colour on the left and current pick on the right. For a 40-pixel-wide panel
          // the split falls at x = 20.
          g.setColor(colorInicial);
          g.fillRect(0, 0, getWidth() / 2, getHeight());
          g.setColor(colorSeleccionado);
          g.fillRect(getWidth() / 2, 0, getWidth(), getHeight());
        }
        
        public String getToolTipText(MouseEvent e) {
            // The tooltip uses the same split as the painting: positions left of the middle
            // describe the starting colour, and the rest describe the selection.
            if (e.getX() < getWidth() / 2) {
                return bundle.getString("RennevanSwatchPanel.mensaje41"); 
            } else {
                return bundle.getString("RennevanSwatchPanel.mensaje42");
            }
        }
    }

    /**
     * Row-major index with 8 columns, so cell (column 3, row 2) is colors[2 * 8 + 3] = colors[19],
     * verdeMar.
     */
    private Color getColorForCell(int column, int row) {
      return colors[(row * numSwatches.width) + column];
    }
    
    public String getToolTipText(MouseEvent e) {
       // Color equality compares the RGB and alpha values, so the chain matches by value. The keys
       // run from mensaje1 to mensaje40 in the same order as the array.
       Color color = getColorForLocation(e.getX(), e.getY());
          if (color.equals(negro)) {
            return bundle.getString("RennevanSwatchPanel.mensaje1");
          } else if (color.equals(marron)) {
            return bundle.getString("RennevanSwatchPanel.mensaje2");
          } else if (color.equals(verdeOliva)) {
            return bundle.getString("RennevanSwatchPanel.mensaje3");
          } else if (color.equals(verdeOscuro)) {
            return bundle.getString("RennevanSwatchPanel.mensaje4");
          } else if (color.equals(verdeAzuladoOscuro)) {
            return bundle.getString("RennevanSwatchPanel.mensaje5");
          } else if (color.equals(azulOscuro)) {
            return bundle.getString("RennevanSwatchPanel.mensaje6");
          } else if (color.equals(anil)) {
            return bundle.getString("RennevanSwatchPanel.mensaje7");
          } else if (color.equals(gris80)) {
            return bundle.getString("RennevanSwatchPanel.mensaje8");
          } else if (color.equals(rojoOscuro)) {
            return bundle.getString("RennevanSwatchPanel.mensaje9");
          } else if (color.equals(naranja)) {
            return bundle.getString("RennevanSwatchPanel.mensaje10");
          } else if (color.equals(amarilloOscuro)) {
            return bundle.getString("RennevanSwatchPanel.mensaje11");
          } else if (color.equals(verde)) {
            return bundle.getString("RennevanSwatchPanel.mensaje12");
          } else if (color.equals(verdeAzulado)) {
            return bundle.getString("RennevanSwatchPanel.mensaje13");
          } else if (color.equals(azul)) {
            return bundle.getString("RennevanSwatchPanel.mensaje14");
          } else if (color.equals(azulGrisaceo)) {
            return bundle.getString("RennevanSwatchPanel.mensaje15");
          } else if (color.equals(gris50)) {
            return bundle.getString("RennevanSwatchPanel.mensaje16");
          } else if (color.equals(rojo)) {
            return bundle.getString("RennevanSwatchPanel.mensaje17");
          } else if (color.equals(naranjaClaro)) {
            return bundle.getString("RennevanSwatchPanel.mensaje18");
          } else if (color.equals(verdeLima)) {
            return bundle.getString("RennevanSwatchPanel.mensaje19");
          } else if (color.equals(verdeMar)) {
            return bundle.getString("RennevanSwatchPanel.mensaje20");
          } else if (color.equals(aguaMarina)) {
            return bundle.getString("RennevanSwatchPanel.mensaje21");
          } else if (color.equals(azulClaro)) {
            return bundle.getString("RennevanSwatchPanel.mensaje22");
          } else if (color.equals(violeta)) {
            return bundle.getString("RennevanSwatchPanel.mensaje23");
          } else if (color.equals(gris40)) {
            return bundle.getString("RennevanSwatchPanel.mensaje24");
          } else if (color.equals(fucsia)) {
            return bundle.getString("RennevanSwatchPanel.mensaje25");
          } else if (color.equals(dorado)) {
            return bundle.getString("RennevanSwatchPanel.mensaje26");
          } else if (color.equals(amarillo)) {
            return bundle.getString("RennevanSwatchPanel.mensaje27");
          } else if (color.equals(verdeVivo)) {
            return bundle.getString("RennevanSwatchPanel.mensaje28");
          } else if (color.equals(turquesa)) {
            return bundle.getString("RennevanSwatchPanel.mensaje29");
          } else if (color.equals(azulCielo)) {
            return bundle.getString("RennevanSwatchPanel.mensaje30");
          } else if (color.equals(purpura)) {
            return bundle.getString("RennevanSwatchPanel.mensaje31");
          } else if (color.equals(gris25)) {
            return bundle.getString("RennevanSwatchPanel.mensaje32");
          } else if (color.equals(rosaClaro)) {
            return bundle.getString("RennevanSwatchPanel.mensaje33");
          } else if (color.equals(pardo)) {
            return bundle.getString("RennevanSwatchPanel.mensaje34");
          } else if (color.equals(amarilloClaro)) {
            return bundle.getString("RennevanSwatchPanel.mensaje35");
          } else if (color.equals(verdeClaro)) {
            return bundle.getString("RennevanSwatchPanel.mensaje36");
          } else if (color.equals(turquesaClaro)) {
            return bundle.getString("RennevanSwatchPanel.mensaje37");
          } else if (color.equals(azulPalido)) {
            return bundle.getString("RennevanSwatchPanel.mensaje38");
          } else if (color.equals(malva)) {
            return bundle.getString("RennevanSwatchPanel.mensaje39");
          } else if (color.equals(blanco)) {
            return bundle.getString("RennevanSwatchPanel.mensaje40");
          } else {
            // For a colour outside the named set, the text lists its red, green and blue
            // components, for example "12, 34, 56".
            return color.getRed() + ", " + color.getGreen() + ", " + color.getBlue();
          }
    }
    
    /**
     * Eight columns by five rows, matching the 40 entries of colors.
     */
    private Dimension numSwatches = new Dimension(8, 5);
    /**
     * One pixel between swatches. It is protected, so subclasses may change it, and both painting
     * and hit-testing read it.
     */
    protected Dimension gap = new Dimension(1, 1);
    
    public void paintComponent(Graphics g) {
    // Swatch size is recomputed from the current panel size on each paint, so the grid scales with
    // the panel. Integer division drops the remainder, so a 170-pixel width gives swatches 21
    // pixels wide.
    int swatchHeight = getSize().height / numSwatches.height;
    int swatchWidth = getSize().width / numSwatches.width;
      super.paintComponent(g);
      // Filling the whole area with the background first makes the gap pixels between swatches
      // show white.
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());

      for (int row = 0; row < numSwatches.height; row++) {
        int y = row * (swatchHeight + gap.height);
        for (int column = 0; column < numSwatches.width; column++) {
          g.setColor(getColorForCell(column, row));
          // Each cell advances by the swatch size plus the gap, so with 20-pixel swatches the
          // columns start at 0, 21, 42 and so on.
          int x = column * (swatchWidth + gap.width);
          g.fillRect(x, y, swatchWidth, swatchHeight);
          g.setColor(java.awt.Color.black);
          // Black lines along the right and bottom edges of each swatch, inside its own area, give
          // every cell a shadowed border.
          g.drawLine(x + swatchWidth - 1, y, x + swatchWidth - 1, y + swatchHeight - 1);
          g.drawLine(x, y + swatchHeight - 1, x + swatchWidth - 1, y + swatchHeight - 1);
        }
      }
    }

    public Color getColorForLocation(int x, int y) {
    int swatchHeight = getSize().height / numSwatches.height;
    int swatchWidth = getSize().width / numSwatches.width;
      // Reverses the paint arithmetic. With swatchWidth 20, x = 50 gives column 50 / 21 = 2, and a
      // gap pixel such as x = 20 gives 20 / 21 = 0, the cell to its left.
      int column = x / (swatchWidth + gap.width);
      int row = y / (swatchHeight + gap.height);
      return getColorForCell(column, row);
    }
}
