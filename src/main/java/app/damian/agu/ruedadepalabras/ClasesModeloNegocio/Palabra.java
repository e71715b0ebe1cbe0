package app.damian.agu.ruedadepalabras.ClasesModeloNegocio;

public class Palabra {
    private int id;
    private String palabra;

    public Palabra(int id, String palabra) {
        this.id = id;
        this.palabra = palabra;
    }

    public String getPalabra() {
        return palabra;
    }
}
